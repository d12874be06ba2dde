/*
 * Takes the next activity the given one started for a result and checks that it is a chooser whose
 * wrapped send intent contains the expected text. It then answers with RESULT_OK and no data and
 * idles the main looper, so the activity's result handling runs before the caller checks the
 * balance.
 */
package com.lorsavel.wow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.shadows.ShadowActivity;

/**
 * A share chooser that the activity started for a result: checks its text, then answers it.
 */
class ShadowActivityResult {

    static void deliver(Activity activity, String expectedText) {
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(expectedText));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
