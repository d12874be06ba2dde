// Stand-in for the Appnext ad SDK (not served here): install tracking, which does nothing here.
package com.appnext.appnextsdk;

import android.content.Context;

public class AppnextTrack {

    public static void track(Context context) {
    }
}
