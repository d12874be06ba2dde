/*
 * Shows a modal rate prompt with Now, Later and close controls. onCreateView inflates the layout,
 * removes the title, blocks closing on outside touch, binds views and calls renderUI. renderUI
 * only applies three typefaces, so all text comes from the layout. Now logs an event, dismisses
 * and calls the inherited rateUs. Later logs and dismisses, and the cross dismisses without sound
 * or logging.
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lorsavel.wow.Constants;
import com.lorsavel.wow.R;
import com.lorsavel.wow.utils.FontCache;
import com.lorsavel.wow.utils.utilities;

public class RateUsDialogFragment extends BaseDialogFragment {

    @InjectView(R.id.rate_us) TextView rate_us;
    @InjectView(R.id.now_button) Button now_button;
    @InjectView(R.id.reward_text) TextView reward_text;
    @InjectView(R.id.later_button) Button later_button;
    @InjectView(R.id.cross) ImageView cross;
    @InjectView(R.id.total) TextView total;
    @InjectView(R.id.message) TextView message;

    public static RateUsDialogFragment newInstance() {
        RateUsDialogFragment myFragment = new RateUsDialogFragment();
        return myFragment;
    }

    @Override
    protected int getWidthToBeSet() {
        // Same proportions as the free-coins dialog: a 720 x 1280 screen gives a 612 x 960 dialog.
        return (int) (0.85 * utilities.getScreenWidthUsingDisplayMetrics(activityContext));
    }

    @Override
    protected int getHeightToBeSet() {
        return (int) (0.75 * utilities.getScreenHeightUsingDisplayMetrics(activityContext));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_rate_us, container, false);
        // Outside touches do not close the dialog, so it closes through one of the three buttons.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        // Binding must come before renderUI, which sets typefaces on the injected fields.
        ButterKnife.inject(this, rootView);
        renderUI();

        return rootView;
    }

    private void renderUI() {
        // Bold is used for the heading, book for the message and medium for the buttons and reward
        // labels.
        Typeface gothamBold = FontCache.get(FontCache.GOTHAM_ROUND_BOLD, app);
        Typeface gothamMedium = FontCache.get(FontCache.GOTHAM_ROUND_MEDIUM, app);
        Typeface gothamBook = FontCache.get(FontCache.GOTHAM_ROUND_BOOK, app);

        rate_us.setTypeface(gothamBold);
        message.setTypeface(gothamBook);
        now_button.setTypeface(gothamMedium);
        later_button.setTypeface(gothamMedium);
        reward_text.setTypeface(gothamMedium);
        total.setTypeface(gothamMedium);
    }

    /**
     * rateUs() opens the store and sets the rate-us flag, so the reward is paid once, when the
     * player returns to the game.
     */
    @OnClick(R.id.now_button)
    public void onClickNow(){
        app.playClickButtonSound();
        app.parseEvents("Type", "Now", "Rate");

        // Dismisses first, so the dialog is gone before the rating flow starts.
        dismissDialog(getDialog());
        rateUs();
    }

    @OnClick(R.id.later_button)
    public void onClickLater(){
        app.playClickButtonSound();
        // Logs "Later" and closes. No reward or flag is touched here.
        app.parseEvents("Type", "Later", "Rate");
        dismissDialog(getDialog());
    }

    @OnClick(R.id.cross)
    public void onClickCross(){
        // Closes without a click sound or an event, unlike Now and Later.
        dismissDialog(getDialog());
    }
}
