/*
 * Checks the free-coins dialog opened from the world list and its rate-us, share, Facebook and
 * more-free-coins buttons. Each test opens the dialog through freeCoins, which keeps the list
 * activity in levels so later checks can read the intents it started. Rewards are checked against
 * the starting balance of 200. Each reward is added once, and a second trip through the same
 * button shows a toast instead of paying or starting anything.
 */
package com.lorsavel.wow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.lorsavel.wow.Fragments.FreeCoinsDialogFragment;
import com.lorsavel.wow.Fragments.RedeemCoinsDialogFragment;
import com.lorsavel.wow.activities.LevelActivity;

import org.junit.Test;

public class FreeCoinsTest extends AppTest {

    /**
     * Set by each freeCoins call, and the started-activity checks read from it, so it must be
     * reassigned whenever the dialog is opened again.
     */
    private LevelActivity levels;

    private DialogFragment freeCoins() throws Exception {
        levels = worldList();
        click(levels, R.id.free_coins);
        return dialog(levels, FreeCoinsDialogFragment.class);
    }

    /**
     * A coin counts as ticked when its view's background is a bitmap; any other background type
     * reads as not yet earned.
     */
    private boolean ticked(DialogFragment dialog, int coin) {
        return dialog.getDialog().findViewById(coin).getBackground() instanceof BitmapDrawable;
    }

    @Test
    public void rateUsOpensTheStoreAndPaysOnceOnReturn() throws Exception {
        DialogFragment free = freeCoins();
        assertEquals(String.valueOf(Constants.FREE_RATE_US), ((TextView) free.getDialog().findViewById(R.id.total1)).getText().toString());
        assertFalse(ticked(free, R.id.coin1));
        click(free, R.id.rate_us);
        Intent store = shadowOf(levels).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lorsavel.wow", store.getDataString());

        // Pausing and resuming stands for coming back from the store, and idle lets posted work
        // run before the balance is read as 200 plus the rate-us reward.
        controller.pause().resume();
        idle();
        assertEquals(200 + Constants.FREE_RATE_US, app().getCoins());
        assertEquals(app().getString(R.string.free_coins_toast, Constants.FREE_RATE_US), toast());
        // A second return pays nothing, so the reward belongs to the one store visit and not to
        // every resume.
        controller.pause().resume();
        assertEquals(200 + Constants.FREE_RATE_US, app().getCoins());

        // Dismissed and reopened so the tick is read from a freshly built dialog.
        free.dismiss();
        free = freeCoins();
        assertTrue(ticked(free, R.id.coin1));
        click(free, R.id.rate_us);
        assertEquals(app().getString(R.string.already_rated_toast), toast());
        assertNull(shadowOf(levels).getNextStartedActivity());
    }

    @Test
    public void shareOpensAChooserAndItsResultPaysOnce() throws Exception {
        DialogFragment free = freeCoins();
        click(free, R.id.share);
        ShadowActivityResult.deliver(levels, app().getString(R.string.facebook_share_message));
        assertEquals(200 + Constants.FREE_SHARE, app().getCoins());

        free = freeCoins();
        click(free, R.id.share);
        assertEquals(app().getString(R.string.already_shared_toast), toast());
        assertEquals(200 + Constants.FREE_SHARE, app().getCoins());
    }

    @Test
    public void facebookShareAndInviteOpenFacebooksScreens() throws Exception {
        DialogFragment free = freeCoins();
        click(free, R.id.share_on_fb);
        assertEquals("com.facebook.FacebookActivity", shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
        click(free, R.id.login);
        assertEquals("com.facebook.FacebookActivity", shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreFreeCoinsOpensTheRedeemDialog() throws Exception {
        DialogFragment free = freeCoins();
        click(free, R.id.more_free_coins);
        assertNotNull(dialog(levels, RedeemCoinsDialogFragment.class));
        assertFalse(free.isAdded());
    }
}
