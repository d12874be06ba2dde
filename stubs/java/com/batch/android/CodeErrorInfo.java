// Stand-in for the Batch SDK (not served here): details of a failed code.
package com.batch.android;

public class CodeErrorInfo {
}
