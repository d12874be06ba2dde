/*
 * Offers hint options in a dialog sized at 85% of the screen width by 75% of its height.
 * onCreateView binds the views, renderUI shows a number from Constants beside four options and
 * applies fonts, and app is fetched afterwards. Each of the four hint buttons reports an event
 * through app, dismisses the dialog, then calls onHintUsed on the hosting activity with one of the
 * codes 0 to 3. The free-coins button instead calls showFreeDialog. activityContext is cast to
 * GameActivity, so the hosting activity must be one.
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

import com.lorsavel.wow.Constants;
import com.lorsavel.wow.R;
import com.lorsavel.wow.WordagramApplication;
import com.lorsavel.wow.activities.GameActivity;
import com.lorsavel.wow.utils.FontCache;
import com.lorsavel.wow.utils.utilities;

public class UseHintDialogFragment extends BaseDialogFragment {
    @InjectView(R.id.expose_a_letter)
    Button expose_a_letter;
    @InjectView(R.id.expose_2_letters)
    Button expose_2_letter;
    @InjectView(R.id.remove_letters)
    Button remove_letters;
    @InjectView(R.id.solve_the_puzzle)
    Button solve_the_puzzle;
    @InjectView(R.id.free_coins)
    Button free_coins;
    @InjectView(R.id.cross)
    ImageView cross;
    @InjectView(R.id.total1)
    TextView total1;
    @InjectView(R.id.total2)
    TextView total2;
    @InjectView(R.id.total3)
    TextView total3;
    @InjectView(R.id.total4)
    TextView total4;
    @InjectView(R.id.hint_text)
    TextView hint_text;


    /**
     * Codes passed to GameActivity.onHintUsed: 0 exposes one letter, 1 exposes two, 2 removes
     * letters, and 3 solves. FREE_COINS (4) belongs to the free-coins option, whose handler sends
     * no code.
     */
    public static final int EXPOSE_A_LETTER = 0;
    public static final int EXPOSE_2_LETTERS = 1;
    public static final int REMOVE_LETTERS = 2;
    public static final int SOLVE_THE_PUZZLE = 3;
    public static final int FREE_COINS = 4;
    /**
     * Null until onCreateView assigns it after renderUI. The click handlers use it, so clicks rely
     * on onCreateView having finished.
     */
    WordagramApplication app;

    public static UseHintDialogFragment newInstance(){
        UseHintDialogFragment fragment = new UseHintDialogFragment();
        return fragment;
    }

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
        View rootView = inflater.inflate(R.layout.dialog_use_hint, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        ButterKnife.inject(this, rootView);

        // renderUI runs before app is assigned, which is why it takes the font context from
        // getActivityContext().getApplicationContext() instead of from app.
        renderUI();
        app = WordagramApplication.getInstance();

        return rootView;
    }

    private void renderUI() {


        Typeface font_default_bold = FontCache.get(FontCache.GOTHAM_ROUND_BOLD, getActivityContext().getApplicationContext());
        Typeface font_default_medium = FontCache.get(FontCache.GOTHAM_ROUND_MEDIUM, getActivityContext().getApplicationContext());

        total1.setTypeface(font_default_bold);
        total2.setTypeface(font_default_bold);
        total3.setTypeface(font_default_bold);
        total4.setTypeface(font_default_bold);

        // Appending "" turns each int constant into its decimal text; for example, an int 25
        // becomes "25".
        total1.setText(Constants.HINT_A_LETTER + "");
        total2.setText(Constants.HINT_TWO_LETTER + "");
        total3.setText(Constants.HINT_REMOVE_LETTER + "");
        total4.setText(Constants.HINT_SHOW_ANSWER + "");

        expose_a_letter.setTypeface(font_default_medium);
        expose_2_letter.setTypeface(font_default_medium);
        remove_letters.setTypeface(font_default_medium);
        solve_the_puzzle.setTypeface(font_default_medium);
        free_coins.setTypeface(font_default_medium);
        hint_text.setTypeface(font_default_bold);

    }

    /**
     * Each hint handler follows the same order: click sound, event, dismiss, then onHintUsed with
     * this option's code. The cast throws ClassCastException if activityContext is not a
     * GameActivity.
     */
    @OnClick(R.id.expose_a_letter)
    public void onClickExposeALetter() {
        app.playClickButtonSound();
        app.parseEvents("Type","ExposeALetter","Hint");
        dismissDialog(getDialog());
        ((GameActivity)activityContext).onHintUsed(EXPOSE_A_LETTER);
    }

    @OnClick(R.id.expose_2_letters)
    public void onClickExpose2Letter() {
        app.playClickButtonSound();
        app.parseEvents("Type","Expose2Letters","Hint");
        dismissDialog(getDialog());
        ((GameActivity)activityContext).onHintUsed(EXPOSE_2_LETTERS);
    }

    @OnClick(R.id.remove_letters)
    public void onClickRemoveLetters() {
        app.playClickButtonSound();
        app.parseEvents("Type","RemoveLetters","Hint");
        dismissDialog(getDialog());
        ((GameActivity)activityContext).onHintUsed(REMOVE_LETTERS);
    }

    /**
     * Follows the same steps as the other hint handlers but plays no click sound. It sends
     * SOLVE_THE_PUZZLE (3).
     */
    @OnClick(R.id.solve_the_puzzle)
    public void onClickSolveThePuzzle() {
        app.parseEvents("Type","SolvePuzzle","Hint");
        dismissDialog(getDialog());
        ((GameActivity)activityContext).onHintUsed(SOLVE_THE_PUZZLE);
    }

    /**
     * Dismisses only. onHintUsed is not called, so no hint code reaches the activity.
     */
    @OnClick(R.id.cross)
    public void onClickCross() {
        dismissDialog(getDialog());
    }
    /**
     * Plays no sound and reports no event. It dismisses the dialog and then calls showFreeDialog.
     */
    @OnClick(R.id.free_coins)
    public void onClickFreeCoins() {
        dismissDialog(getDialog());
        showFreeDialog();
    }

}
