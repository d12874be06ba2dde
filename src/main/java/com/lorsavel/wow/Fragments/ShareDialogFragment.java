/*
 * Displays a share prompt dialog sized at 85% of the screen width by 75% of its height.
 * onCreateView inflates the share layout, drops the title, ignores outside touches, binds the
 * views and applies fonts. The share button reports an event through app, dismisses the dialog and
 * then calls share. The cross only dismisses.
 */
package com.lorsavel.wow.Fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lorsavel.wow.R;
import com.lorsavel.wow.utils.FontCache;
import com.lorsavel.wow.utils.utilities;

public class ShareDialogFragment extends BaseDialogFragment {
    @InjectView(R.id.message)
    TextView message;
    @InjectView(R.id.total)
    TextView total;
    @InjectView(R.id.share_button)
    Button share_button;
    @InjectView(R.id.cross)
    ImageView cross;

    public static ShareDialogFragment newInstance(){
        ShareDialogFragment fragment = new ShareDialogFragment();
        return fragment;
    }

    /**
     * The int cast truncates: 0.85 × 720 gives 612, and 0.85 × 1001 = 850.85 gives 850.
     */
    @Override
    protected int getWidthToBeSet() {
        return (int) (0.85 * utilities.getScreenWidthUsingDisplayMetrics(activityContext));
    }

    @Override
    protected int getHeightToBeSet() {
        return (int) (0.75 * utilities.getScreenHeightUsingDisplayMetrics(activityContext));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_share, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // Views must be bound before renderUI, which sets typefaces on three of them.
        ButterKnife.inject(this, rootView);
        renderUI();
        return rootView;
    }

    /**
     * Only typefaces are set here. message and total keep the text the layout gives them.
     */
    private void renderUI() {
        Typeface font_default_bold = FontCache.get(FontCache.GOTHAM_ROUND_BOLD, app);
        Typeface font_default_medium = FontCache.get(FontCache.GOTHAM_ROUND_MEDIUM, app);
        Typeface font_default_book = FontCache.get(FontCache.GOTHAM_ROUND_BOOK, app);

        message.setTypeface(font_default_book);
        share_button.setTypeface(font_default_medium);
        total.setTypeface(font_default_medium);
    }

    @OnClick(R.id.share_button)
    public void onClickShareButton() {
        app.playClickButtonSound();
        // Passes the three strings to app.parseEvents before dismissal and share, so every tap of
        // this button reports the event.
        app.parseEvents("Type", "Now", "Rate");
        dismissDialog(getDialog());
        share();
    }

    /**
     * Dismisses without a sound or an event.
     */
    @OnClick(R.id.cross)
    public void onClickCross() {
        dismissDialog(getDialog());
    }
}
