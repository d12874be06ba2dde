/*
 * Shows the end-of-level popup. The constructor reads the answer and level numbers from a bundle
 * and loads three typefaces from assets. onCreate then sets the layout, binds the views and fills
 * them, and the three click handlers report back to the hosting context through DialogListener.
 * Continue and close both dismiss the dialog before asking the listener for the next level, while
 * share hands off to the listener's share flow and leaves the dialog open.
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

public class LevelCompleteDialog extends Dialog{

    Context context;

    @InjectView(R.id.share_button)
    Button share_button;
    @InjectView(R.id.continue_button)
    Button continue_button;
    @InjectView(R.id.answer)
    TextView answer;
    @InjectView(R.id.level)
    TextView level;
    @InjectView(R.id.cross)
    ImageView cross;
    @InjectView(R.id.total)
    TextView total;
    @InjectView(R.id.you_got_it)
    TextView you_got_it;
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

    public LevelCompleteDialog(final Context context, Bundle bundle) {
        super(context);
        this.context = context;
        // The context must implement DialogListener, otherwise this cast throws ClassCastException
        // at construction.
        this.listener = (DialogListener)context;
        //get extras
        levelAnswer = bundle.getString("Answer");
        // getInt yields 0 for a missing key and getString yields null. An incomplete bundle
        // therefore shows "0/0" or an empty answer rather than failing.
        currentLevel = bundle.getInt("Level");
        maxLevel = bundle.getInt("MaxLevel");

        boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/GothamRound-Bold.otf");
        mediumFont = Typeface.createFromAsset(context.getAssets(), "fonts/GothamRound-Medium.otf");
        bookFont = Typeface.createFromAsset(context.getAssets(), "fonts/GothamRound-Book.otf");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_level_complete);
        // Binding must follow setContentView, because the ids are looked up in the layout just
        // set. initViews and the setText calls below depend on these fields being filled.
        ButterKnife.inject(this);
        initViews();

        answer.setText(levelAnswer);
        // Shows progress as current over max; for example, Level 3 and MaxLevel 10 give "3/10".
        level.setText(currentLevel+"/"+maxLevel);
        // app is only set here, so the share and continue handlers, which use it for sound and
        // events, rely on onCreate having run. The close handler does not touch it.
        app = WordagramApplication.getInstance();
    }

    private void initViews() {
        you_got_it.setTypeface(boldFont);
        answer.setTypeface(mediumFont);
        level.setTypeface(mediumFont);
        reward_text.setTypeface(mediumFont);
        total.setTypeface(mediumFont);
        share_button.setTypeface(mediumFont);
        continue_button.setTypeface(mediumFont);
    }

    //share_button
    @OnClick(R.id.share_button)
    public void onClickShareButton() {

        app.playClickButtonSound();
        app.parseEvents("Type","Share","LevelComplete");

        listener.facebookShare();

    }


    @OnClick(R.id.continue_button)
    public void onClickContinueButton() {
        app.playClickButtonSound();
        // Dismissing first means the popup is gone before the listener moves the game on.
        this.dismiss();
        listener.onNextLevel();
    }

    @OnClick(R.id.cross)
    public void onClickCross() {
        this.dismiss();
        listener.onNextLevel();
    }
}
