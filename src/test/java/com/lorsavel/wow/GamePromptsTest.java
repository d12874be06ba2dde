/*
 * Checks the rate-us and share prompts shown inside a game. The store visit pays the rate-us
 * reward once, and a player who has rated is not asked again. A share delivered through the
 * chooser adds the share reward to the starting 200.
 */
package com.lorsavel.wow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;

import com.lorsavel.wow.Fragments.RateUsDialogFragment;
import com.lorsavel.wow.Fragments.ShareDialogFragment;
import com.lorsavel.wow.activities.GameActivity;

import org.junit.Test;

import java.lang.reflect.Method;

public class GamePromptsTest extends AppTest {

    @Test
    public void rateUsNowOpensTheStoreAndPaysOnceOnReturn() throws Exception {
        GameActivity game = openGame(3, 1);
        DialogFragment rate = dialog(game, RateUsDialogFragment.class);
        click(rate, R.id.now_button);
        assertEquals("market://details?id=com.lorsavel.wow", shadowOf(game).getNextStartedActivity().getDataString());
        // Pausing and then resuming stands for returning from the store; the second round confirms
        // the reward is not paid twice.
        controller.pause().resume();
        idle();
        assertEquals(200 + Constants.FREE_RATE_US, app().getCoins());
        controller.pause().resume();
        assertEquals(200 + Constants.FREE_RATE_US, app().getCoins());

        //rated: the next world's first level asks no more
        game = openGame(3, 1);
        assertNull(dialog(game, RateUsDialogFragment.class));
    }

    @Test
    public void sharePromptSharesAndPays() throws Exception {
        GameActivity game = openGame(1, 1);
        //the game shows it at random; here it is asked for
        Method show = game.getClass().getSuperclass().getDeclaredMethod("showShareDialog");
        show.setAccessible(true);
        show.invoke(game);
        click(dialog(game, ShareDialogFragment.class), R.id.share_button);
        ShadowActivityResult.deliver(game, app().getString(R.string.facebook_share_message));
        assertEquals(200 + Constants.FREE_SHARE, app().getCoins());
    }
}
