// Stand-in for the Batch SDK (not served here): why a code was not redeemed.
package com.batch.android;

public enum FailReason {
    NETWORK_ERROR,
    INVALID_CODE
}
