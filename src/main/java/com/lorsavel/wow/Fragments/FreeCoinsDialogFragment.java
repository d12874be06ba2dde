/*
 * Shows a modal dialog that offers coins for rating, a social share, an invite and a generic
 * share, plus a button that leads on to the redeem dialog. onCreateView inflates the layout,
 * removes the title, stops outside touches from closing the dialog and binds views with
 * ButterKnife. renderUI then sets fonts, reward amounts and a tick on rows whose key app.checkKey
 * reports. Each button handler, some after logging an event, passes a request code to onFreeCoins.
 * onFreeCoins plays a click sound and either toasts an "already done" message or starts the
 * matching inherited action.
 */
package com.lorsavel.wow.Fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lorsavel.wow.Constants;
import com.lorsavel.wow.R;
import com.lorsavel.wow.utils.FontCache;
import com.lorsavel.wow.utils.utilities;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class FreeCoinsDialogFragment extends BaseDialogFragment {

    /**
     * Request codes for onFreeCoins, distinct so each switch case matches exactly one button.
     * INVITE is sent by the login button.
     */
    public static final int RATE_US = 2000;
    public static final int SHARE_ON_FB = 2001;
    public static final int INVITE = 2002;
    public static final int SHARE = 2003;

    @InjectView(R.id.rate_us) Button rate_us;
    @InjectView(R.id.share_on_fb) Button share_on_fb;
    @InjectView(R.id.login) Button login;
    @InjectView(R.id.more_free_coins) Button more_free_coins;
    @InjectView(R.id.share) Button share;
    @InjectView(R.id.cross) ImageView cross;

    @InjectView(R.id.coin1) ImageView coin1;
    @InjectView(R.id.coin2) ImageView coin2;
    @InjectView(R.id.coin3) ImageView coin3;
    @InjectView(R.id.coin4) ImageView coin4;

    @InjectView(R.id.free_coins) TextView free_coins;
    @InjectView(R.id.total1) TextView total1;
    @InjectView(R.id.total2) TextView total2;
    @InjectView(R.id.total3) TextView total3;
    @InjectView(R.id.total4) TextView total4;

    /**
     * No argument bundle is attached; the fragment needs no creation state.
     */
    public static FreeCoinsDialogFragment newInstance() {
        FreeCoinsDialogFragment myFragment = new FreeCoinsDialogFragment();
        return myFragment;
    }

    @Override
    protected int getWidthToBeSet() {
        // Dialog width is 85% of the screen width, truncated to int; a 1080 px wide screen gives
        // 918 px.
        return (int) (0.85 * utilities.getScreenWidthUsingDisplayMetrics(activityContext));
    }

    @Override
    protected int getHeightToBeSet() {
        // Dialog height is 75% of the screen height; a 1920 px tall screen gives 1440 px.
        return (int) (0.75 * utilities.getScreenHeightUsingDisplayMetrics(activityContext));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_free_coins, container, false);
        // Outside touches do not close the dialog, so it closes through the cross or
        // more_free_coins handlers.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        // Binding must come before renderUI, which dereferences every injected field.
        ButterKnife.inject(this, rootView);

        renderUI();

        return rootView;
    }

    private void renderUI() {
        // Both typefaces come from FontCache, keyed by constant and resolved with app.
        Typeface gothamBold = FontCache.get(FontCache.GOTHAM_ROUND_BOLD, app);
        Typeface gothamMedium = FontCache.get(FontCache.GOTHAM_ROUND_MEDIUM, app);

        free_coins.setTypeface(gothamBold);

        total1.setTypeface(gothamBold);
        total2.setTypeface(gothamBold);
        total3.setTypeface(gothamBold);
        total4.setTypeface(gothamBold);

        // Appending "" turns each reward constant into text. If a constant is an int, this keeps
        // setText from treating it as a resource id.
        total1.setText(Constants.FREE_RATE_US + "");
        total2.setText(Constants.FREE_SHARE_ON_FB + "");
        total3.setText(Constants.FREE_INVITE + "");
        total4.setText(Constants.FREE_SHARE + "");

        rate_us.setTypeface(gothamMedium);
        share_on_fb.setTypeface(gothamMedium);
        login.setTypeface(gothamMedium);
        share.setTypeface(gothamMedium);
        more_free_coins.setTypeface(gothamMedium);

        // Shakes more_free_coins for 2000 ms, starting 2000 ms after the dialog renders.
        YoYo.with(Techniques.Shake).delay(2000).duration(2000).playOn(more_free_coins);

        // Ticks are applied once, at render time. A reward recorded while the dialog stays open
        // does not change its row until the dialog is created again.
        if (app.checkKey(Constants.FREE_RATE_US_KEY)){
            coin1.setBackground(activityContext.getResources().getDrawable(R.drawable.tick));
        }

        if (app.checkKey(Constants.FREE_SHARE_ON_FB_KEY)){
            coin2.setBackground(activityContext.getResources().getDrawable(R.drawable.tick));
        }

        // The invite row has no tick: inviting pays again on every tap.
        if (app.checkKey(Constants.FREE_SHARE_KEY)){
            coin4.setBackground(activityContext.getResources().getDrawable(R.drawable.tick));
        }
    }

    @OnClick(R.id.rate_us)
    public void onRateUs() {
        // The event is logged before the request is handed on. onLogin below logs nothing.
        app.parseEvents("Type", "RateUs", "FreeCoins");
        onFreeCoins(RATE_US);
    }

    @OnClick(R.id.share_on_fb)
    public void onShareOnFb() {
        app.parseEvents("Type", "ShareOnFb", "FreeCoins");
        onFreeCoins(SHARE_ON_FB);
    }

    @OnClick(R.id.login)
    public void onLogin() {
        onFreeCoins(INVITE);
    }

    @OnClick(R.id.share)
    public void onShare() {
        app.parseEvents("Type", "GenericShare", "FreeCoins");
        onFreeCoins(SHARE);
    }

    @OnClick(R.id.cross)
    public void onClickCross(){
        // Only closes the dialog; unlike the other buttons, it plays no click sound.
        dismissDialog(getDialog());
    }
    @OnClick(R.id.more_free_coins)
    public void onClickMoreFreeCoins(){
        // Closes this dialog before opening the redeem dialog, so only one of the two is on
        // screen.
        dismissDialog(getDialog());
        showRedeemDialog();
    }

    /**
     * Each case plays the click sound first. RATE_US, SHARE_ON_FB and SHARE re-check their key at
     * tap time, so a reward already taken produces a toast instead of repeating the action. INVITE
     * runs every time. A code outside the four constants does nothing. Example: onFreeCoins(2000)
     * with FREE_RATE_US_KEY set shows already_rated_toast, and rateUs is not called.
     */
    public void onFreeCoins(int what) {
        switch (what){
            case RATE_US:
            {
                // value only holds the toast text; each case declares its own copy inside braces.
                String value = null;
                app.playClickButtonSound();
                if (app.checkKey(Constants.FREE_RATE_US_KEY)){
                    value = getResources().getString(R.string.already_rated_toast);
                    Toast.makeText(activityContext,value,Toast.LENGTH_LONG).show();
                } else {
                    rateUs();
                }
            }
            break;
            case SHARE_ON_FB:
            {
                String value = null;
                app.playClickButtonSound();
                if (app.checkKey(Constants.FREE_SHARE_ON_FB_KEY)){
                    value = getResources().getString(R.string.already_shared_facebook_toast);
                    Toast.makeText(activityContext,value,Toast.LENGTH_LONG).show();
                } else {
                    facebookShare();
                }
            }
            break;

            // This case has no key check and no toast.
            case INVITE:
            {
                app.playClickButtonSound();
                facebookInvite();
            }
            break;

            // Each toast uses LENGTH_LONG and the activity context.
            case SHARE:
            {
                String value = null;
                app.playClickButtonSound();
                if (app.checkKey(Constants.FREE_SHARE_KEY)){
                    value = getResources().getString(R.string.already_shared_toast);
                    Toast.makeText(activityContext,value,Toast.LENGTH_LONG).show();
                } else {
                    share();
                }
            }
            break;
        }
    }

}
