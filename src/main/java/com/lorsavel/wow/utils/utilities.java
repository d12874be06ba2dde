/*
 * Both methods read the display metrics from the context's resources on every call and return the
 * raw pixel width or height, with no density conversion.
 */
package com.lorsavel.wow.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, used to size the dialogs.
 */
public class utilities {

    public static int getScreenWidthUsingDisplayMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeightUsingDisplayMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
