/*
 * Swaps the pending transition for fade-in and fade-out, so call it right after startActivity or
 * finish.
 */
package com.lorsavel.wow.utils;

import android.app.Activity;

import com.lorsavel.wow.R;

/**
 * Screen transitions.
 */
public class ActivityAnimator {

    public void fadeAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
