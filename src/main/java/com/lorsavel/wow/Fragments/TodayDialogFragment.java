/*
 * Shows the dialog_today dialog at 85% of screen width and 75% of screen height. Only styling is
 * applied to its texts, and both ok and cross close it. onCreateView inflates the layout, removes
 * the title, ignores outside touches and binds the views. It then fetches the application instance
 * into this class's own app field before calling renderUI, which needs app for its font lookups.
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
import com.lorsavel.wow.WordagramApplication;
import com.lorsavel.wow.utils.FontCache;
import com.lorsavel.wow.utils.utilities;

public class TodayDialogFragment extends BaseDialogFragment {
    @InjectView(R.id.message)
    TextView message;
    @InjectView(R.id.congrats)
    TextView congrats;
    @InjectView(R.id.ok_button)
    Button ok;
    @InjectView(R.id.total)
    TextView total;
    @InjectView(R.id.cross)
    ImageView cross;
    /**
     * Stays null until onCreateView assigns it. renderUI and onClickOk both dereference it, so
     * they depend on onCreateView having run first.
     */
    WordagramApplication app;

    public static TodayDialogFragment newInstance(){
        TodayDialogFragment fragment = new TodayDialogFragment();
        return fragment;
    }

    @Override
    protected int getWidthToBeSet() {
        return (int) (0.85 * utilities.getScreenWidthUsingDisplayMetrics(activityContext));
    }

    @Override
    protected int getHeightToBeSet() {
        // Height example: 0.75 × 2000 gives 1500, and 0.75 × 1281 = 960.75 truncates to 960.
        return (int) (0.75 * utilities.getScreenHeightUsingDisplayMetrics(activityContext));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_today, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        ButterKnife.inject(this, rootView);
        // Assigned before renderUI, which passes app to FontCache.get.
        app = WordagramApplication.getInstance();
        renderUI();
        return rootView;
    }

    /**
     * Applies three font weights: bold to congrats, book to message, and medium to total and ok.
     * No text is set here, so all content comes from the layout.
     */
    private void renderUI() {
        Typeface font_default_bold = FontCache.get(FontCache.GOTHAM_ROUND_BOLD, app);
        Typeface font_default_medium = FontCache.get(FontCache.GOTHAM_ROUND_MEDIUM, app);
        Typeface font_default_book = FontCache.get(FontCache.GOTHAM_ROUND_BOOK, app);

        congrats.setTypeface(font_default_bold);
        message.setTypeface(font_default_book);
        total.setTypeface(font_default_medium);
        ok.setTypeface(font_default_medium);
    }

    /**
     * Plays the click sound, then dismisses. Nothing else is reported.
     */
    @OnClick(R.id.ok_button)
    public void onClickOk() {
        app.playClickButtonSound();
        dismissDialog(getDialog());
    }

    /**
     * Dismisses without playing a sound.
     */
    @OnClick(R.id.cross)
    public void onClickCross() {
        dismissDialog(getDialog());
    }
}
