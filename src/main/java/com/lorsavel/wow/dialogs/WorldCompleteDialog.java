/*
 * Shows the popup for finishing every level of a world. The constructor loads typefaces and takes
 * the context as its listener, and onCreate inflates and binds the layout and applies the fonts.
 * Each of the three click paths ends by dismissing the dialog and calling onNextLevel on the
 * listener. Unlike the level dialog, it takes no bundle, so it shows no answer or level count.
 */
package com.lorsavel.wow.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lorsavel.wow.R;
import com.lorsavel.wow.WordagramApplication;
import com.lorsavel.wow.listeners.DialogListener;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;

public class WorldCompleteDialog extends Dialog{

    Context context;

    @InjectView(R.id.share_button)
    Button share_button;
    @InjectView(R.id.back_button)
    Button back_button;
    @InjectView(R.id.cross)
    ImageView cross;
    @InjectView(R.id.total)
    TextView total;
    @InjectView(R.id.congrats)
    TextView congrats;
    @InjectView(R.id.all_levels_complete)
    TextView all_levels_complete;
    @InjectView(R.id.reward_text)
    TextView reward_text;


    private Typeface boldFont;
    private Typeface mediumFont;
    private Typeface bookFont;
    WordagramApplication app;

    Bundle extras;
    String levelAnswer;
    int currentLevel,maxLevel;

    CallbackManager callbackManager;
    ShareDialog shareDialog;

    private DialogListener listener;

    public WorldCompleteDialog(final Context context) {
        super(context);
        this.context = context;
        // Requires the context to implement DialogListener; any other context makes this cast
        // throw ClassCastException.
        this.listener = (DialogListener)context;

        boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/GothamRound-Bold.otf");
        mediumFont = Typeface.createFromAsset(context.getAssets(), "fonts/GothamRound-Medium.otf");
        bookFont = Typeface.createFromAsset(context.getAssets(), "fonts/GothamRound-Book.otf");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_world_complete);
        // Must come after setContentView so the ids resolve in this layout; initViews then styles
        // the bound views.
        ButterKnife.inject(this);
        initViews();
        // The share and back handlers use app, so they depend on onCreate having run first.
        app = WordagramApplication.getInstance();
    }

    private void initViews() {
        congrats.setTypeface(boldFont);
        all_levels_complete.setTypeface(mediumFont);
        reward_text.setTypeface(mediumFont);
        total.setTypeface(mediumFont);
        share_button.setTypeface(mediumFont);
        back_button.setTypeface(mediumFont);
    }

    //share_button
    @OnClick(R.id.share_button)
    public void onClickShareButton() {

        app.playClickButtonSound();
        // Share also advances to the next level, so it dismisses this dialog as back does.
        listener.facebookShare();
        this.dismiss();
        listener.onNextLevel();
    }

    @OnClick(R.id.back_button)
    public void onClickBackButton() {
        app.playClickButtonSound();
        this.dismiss();
        listener.onNextLevel();
    }

    @OnClick(R.id.cross)
    public void onClickCross() {
        // The close view skips the click sound but otherwise follows the same dismiss-then-advance
        // order as back.
        this.dismiss();
        listener.onNextLevel();
    }
}
