/*
 * Checks the main menu and what it leads to: the settings dialog, sharing and trophies, a native
 * ad from AppnextAPI, interstitials during play, Batch offers and the notification gift.
 * AppnextAPI and Batch.Unlock are driven directly, with an ad or offer queued before launchApp so
 * the menu meets it when it starts. solveAndContinue sets the balance to the show-answer price,
 * buys the answer and presses continue, so a level is passed without typing it.
 */
package com.lorsavel.wow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.batch.android.Batch;
import com.batch.android.Offer;
import com.lorsavel.wow.Fragments.BuyCoinsDialogFragment;
import com.lorsavel.wow.Fragments.SettingsDialogFragment;
import com.lorsavel.wow.Fragments.TodayDialogFragment;
import com.lorsavel.wow.Fragments.UseHintDialogFragment;
import com.lorsavel.wow.dialogs.LevelCompleteDialog;
import com.lorsavel.wow.activities.GameActivity;
import com.lorsavel.wow.activities.MenuActivity;

import org.junit.Test;

import java.util.Collections;

public class MenuTest extends AppTest {

    private String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void settingsToggleAndLeadOn() throws Exception {
        MenuActivity menu = launchApp();
        click(menu, R.id.settings);
        DialogFragment settings = dialog(menu, SettingsDialogFragment.class);
        // Each click flips the label between ON and OFF and stores app().OFF for that setting.
        assertEquals("Sound ON", text(settings, R.id.sound));
        click(settings, R.id.sound);
        assertEquals("Sound OFF", text(settings, R.id.sound));
        assertEquals(app().OFF, app().getSoundSetting());
        click(settings, R.id.notifications);
        assertEquals("Notifications OFF", text(settings, R.id.notifications));
        assertEquals(app().OFF, app().getNotificationSetting());

        click(settings, R.id.contact);
        assertEquals("market://details?id=com.lorsavel.wow", shadowOf(menu).getNextStartedActivity().getDataString());
        // The ads entry closes settings and opens the buy-coins dialog in its place.
        click(settings, R.id.ads);
        assertFalse(settings.isAdded());
        assertNotNull(dialog(menu, BuyCoinsDialogFragment.class));
    }

    @Test
    public void shareAndTrophies() throws Exception {
        MenuActivity menu = launchApp();
        click(menu, R.id.share);
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(app().getString(R.string.facebook_share_message)));
        click(menu, R.id.trophy);
        assertEquals(app().getString(R.string.google_play_failure_message), toast());
    }

    @Test
    public void anAdShowsAndPaysOncePerPackage() throws Exception {
        MenuActivity menu = launchApp();
        // With no ad queued the native ad view stays hidden; after one is added, a fresh launch
        // shows it with its title.
        assertFalse(shown(menu.findViewById(R.id.native_ad)));

        AppnextAPI.addAd(new AppnextAd("file:///no-image.png", "Word Quest", "Another puzzle", "com.example.quest"));
        menu = launchApp();
        assertTrue(shown(menu.findViewById(R.id.native_ad)));
        assertEquals("Word Quest", ((TextView) menu.findViewById(R.id.ad_title)).getText().toString());
        // Installing pays FREE_INVITE once. Clicking the same ad again pays nothing and shows a
        // toast saying the package was installed before.
        click(menu, R.id.btn_install);
        assertEquals(200 + Constants.FREE_INVITE, app().getCoins());
        menu.findViewById(R.id.native_ad).performClick();
        assertEquals(200 + Constants.FREE_INVITE, app().getCoins());
        assertTrue(toast().startsWith("You Have Instaled this app before"));
    }

    @Test
    public void interstitialsEveryFewLevelsUnlessAdsAreOff() throws Exception {
        int shown = AppnextAPI.getInterstitialsShown();
        // Opening world 1's level 2 shows one interstitial at once.
        GameActivity game = openGame(1, 2);
        assertEquals(shown + 1, AppnextAPI.getInterstitialsShown());
        // Setting ad_seed to one below AD_INTERVAL_MAX makes the next continue show one more
        // interstitial; with ads turned off, the same seed shows none.
        app().ad_seed = Constants.AD_INTERVAL_MAX - 1;
        solveAndContinue(game);
        assertEquals(shown + 2, AppnextAPI.getInterstitialsShown());

        app().updateAdsSetting(app().OFF);
        shown = AppnextAPI.getInterstitialsShown();
        game = openGame(1, 2);
        app().ad_seed = Constants.AD_INTERVAL_MAX - 1;
        solveAndContinue(game);
        assertEquals(shown, AppnextAPI.getInterstitialsShown());
    }

    private void solveAndContinue(GameActivity game) {
        app().setCoins(Constants.HINT_SHOW_ANSWER);
        click(game, R.id.btUseHints);
        click(dialog(game, UseHintDialogFragment.class), R.id.solve_the_puzzle);
        press(shownDialog(LevelCompleteDialog.class).findViewById(R.id.continue_button));
    }

    @Test
    public void batchOffersPayCoinsAndTurnAdsOff() throws Exception {
        // An offer of 30 coins lifts the balance from 200 to 230 and leaves ads on; an ads offer
        // then turns ads off and adds no coins.
        Batch.Unlock.queueAutomaticOffer(new Offer(Collections.singletonMap("coins", "30")));
        launchApp();
        assertEquals(230, app().getCoins());
        assertEquals(app().ON, app().getAdsSetting());
        Batch.Unlock.queueAutomaticOffer(new Offer(Collections.singletonMap("ads", "true")));
        launchApp();
        assertEquals(230, app().getCoins());
        assertEquals(app().OFF, app().getAdsSetting());
    }

    @Test
    public void theGiftIsPaidOnNotificationLaunchesOnly() throws Exception {
        MenuActivity menu = launchApp();
        assertNull(dialog(menu, TodayDialogFragment.class));
        assertEquals(200, app().getCoins());

        // The launcher intent plus KEY_FROM_NOTIFICATION marks a launch from the notification; the
        // plain launch above showed no gift dialog and paid nothing.
        Intent fromNotification = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())
                .putExtra(Constants.KEY_FROM_NOTIFICATION, true);
        menu = launch(fromNotification);
        DialogFragment today = dialog(menu, TodayDialogFragment.class);
        assertEquals(200 + Constants.GIFT_COINS, app().getCoins());
        click(today, R.id.ok_button);
        assertFalse(today.isAdded());
        //the screen recreated, as on a configuration change, pays nothing more
        controller.recreate();
        idle();
        assertEquals(200 + Constants.GIFT_COINS, app().getCoins());
    }
}
