/*
 * Same setup as the world list's base, but on the Play Games BaseGameActivity: init() fills the
 * application, billing and font fields. The other methods are thin wrappers that send dialogs,
 * sharing, analytics events and ads through the application object. Every dialog goes through one
 * private helper that shows it on the support fragment manager under its class name. Only the
 * settings dialog and sharing play the click sound first.
 */
package com.lorsavel.wow.activities;

import android.app.Activity;
import android.graphics.Typeface;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.lorsavel.wow.Constants;
import com.lorsavel.wow.Fragments.BaseDialogFragment;
import com.lorsavel.wow.Fragments.BuyCoinsDialogFragment;
import com.lorsavel.wow.Fragments.FreeCoinsDialogFragment;
import com.lorsavel.wow.Fragments.RateUsDialogFragment;
import com.lorsavel.wow.Fragments.SettingsDialogFragment;
import com.lorsavel.wow.Fragments.ShareDialogFragment;
import com.lorsavel.wow.Fragments.TodayDialogFragment;
import com.lorsavel.wow.Fragments.UseHintDialogFragment;
import com.lorsavel.wow.R;
import com.lorsavel.wow.WordagramApplication;
import com.lorsavel.wow.utils.FontCache;
import com.lorsavel.wow.utils.InAppPurchaseUtils;

/**
 * Base of the menu and the game screen, on Play Games: the application, billing, the fonts, the
 * dialogs, sharing, analytics and ads.
 */
public abstract class MenuBaseActivity extends BaseGameActivity {

    protected WordagramApplication app;
    protected InAppPurchaseUtils appPurchaseUtils;
    protected Typeface bookFont, mediumFont, boldFont;

    /**
     * Must run before setSettingsDialog, shareApplication, sendEvent, ShowAdsForCoins or
     * createInterstitialAd, because each of them dereferences app and would throw while it is
     * still null.
     */
    protected void init() {
        app = WordagramApplication.getInstance();
        appPurchaseUtils = app.appPurchaseUtils;
        bookFont = FontCache.get(FontCache.GOTHAM_ROUND_BOOK, app);
        mediumFont = FontCache.get(FontCache.GOTHAM_ROUND_MEDIUM, app);
        boldFont = FontCache.get(FontCache.GOTHAM_ROUND_BOLD, app);
    }

    protected void renderUI() {
    }

    //the game screen takes no action on sign-in; the menu keeps the client
    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }

    protected void showBuyDialog() {
        showDialog(BuyCoinsDialogFragment.newInstance());
    }

    protected void showFreeDialog() {
        showDialog(FreeCoinsDialogFragment.newInstance());
    }

    protected void showHintDialog() {
        showDialog(UseHintDialogFragment.newInstance());
    }

    protected void showRateDialog() {
        showDialog(RateUsDialogFragment.newInstance());
    }

    protected void showShareDialog() {
        showDialog(ShareDialogFragment.newInstance());
    }

    protected void showTodayDialog() {
        showDialog(TodayDialogFragment.newInstance());
    }

    protected void setSettingsDialog() {
        app.playClickButtonSound();
        showDialog(SettingsDialogFragment.newInstance());
    }

    //shown under its class name, as the dialogs show each other
    private void showDialog(BaseDialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), dialog.getClassName());
    }

    protected void shareApplication() {
        app.playClickButtonSound();
        // The message is the share text with the short link appended after it, the chooser title
        // is "Share via", and 1002 is passed unchanged as the last argument.
        app.intentCommunicate(this, getString(R.string.app_name),
                getString(R.string.facebook_share_message) + Constants.BITLY, "Share via", 1002);
    }

    protected void sendEvent(String key, String value, String event) {
        app.parseEvents(key, value, event);
    }

    protected void ShowAdsForCoins(Activity activity, String key) {
        app.ShowAdsForCoins(activity, key);
    }

    //an interstitial from the app's ad network, unless the player turned ads off
    protected void createInterstitialAd() {
        // Uses equals against app.ON, so any other stored value shows nothing. A new AppnextAPI is
        // built on each call, and nothing is kept between interstitials.
        if (app.getAdsSetting().equals(app.ON)) {
            new AppnextAPI(this, "YOUR_APPNEXT_PLACEMENT_ID").showInterstitial();
        }
    }
}
