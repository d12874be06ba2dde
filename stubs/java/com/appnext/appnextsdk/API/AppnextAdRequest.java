// Stand-in for the Appnext ad SDK (not served here): a request for native ads.
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
}
