// Stand-in for Google Play services' API client (a sign-in service, not served here). Sign-in
// cannot succeed here, so a client is never connected.
package com.google.android.gms.common.api;

public class GoogleApiClient {

    public boolean isConnected() {
        return false;
    }
}
