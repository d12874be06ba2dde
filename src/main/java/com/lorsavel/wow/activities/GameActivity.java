/*
 * Runs one word-puzzle screen. It reads world, level and max level from the intent into the shared
 * `app` object, loads that level's question and answer, and builds Answer and Keyboard over the
 * injected layouts. `onCreate` sets the layout, injects views, then calls `init`; `init` needs the
 * injected views and fills `app.world`/`app.level` before loading the level. Key presses, undo
 * buttons and hint choices edit the answer and keyboard together. Coins are spent through
 * `app.handleCoins`, and a correct answer goes to `onRightAnswer`, which advances `app.level`,
 * saves progress and shows a level- or world-complete dialog.
 */
package com.lorsavel.wow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lorsavel.wow.Constants;
import com.lorsavel.wow.CustomViews.Answer;
import com.lorsavel.wow.CustomViews.Keyboard;
import com.lorsavel.wow.Fragments.UseHintDialogFragment;
import com.lorsavel.wow.InAppBilling.IabHelper;
import com.lorsavel.wow.Models.Level;
import com.lorsavel.wow.R;
import com.lorsavel.wow.WordagramApplication;
import com.lorsavel.wow.dialogs.LevelCompleteDialog;
import com.lorsavel.wow.dialogs.WorldCompleteDialog;
import com.lorsavel.wow.listeners.DialogListener;
import com.lorsavel.wow.listeners.MyModuleListener;
import com.lorsavel.wow.utils.ActivityAnimator;
import com.lorsavel.wow.utils.DBTrackProgress;
import com.google.android.gms.games.Games;

public class GameActivity extends MenuBaseActivity implements MyModuleListener, DialogListener {

    /**
     * Replaced by a new Answer each time `setupGameEnvironment` runs; key presses, undo buttons
     * and hints act on whichever instance is current.
     */
    public Answer answer;
    @InjectView(R.id.rlRemoveLast)
    RelativeLayout rlRemoveLast;
    @InjectView(R.id.rlRemoveAll)
    RelativeLayout rlRemoveAll;
    @InjectView(R.id.actual_question)
    TextView questionView;
    @InjectView(R.id.part_of_speech)
    TextView part_of_speech;
    @InjectView(R.id.btAskFriends)
    Button askFriends;
    @InjectView(R.id.btUseHints)
    Button useHints;
    @InjectView(R.id.total_coins)
    TextView tv_total_coins;
    @InjectView(R.id.current_level)
    TextView current_level;
    /**
     * Rebuilt alongside `answer` for the same word, so the letters removed from one and restored
     * to the other stay in step.
     */
    public Keyboard keyboard;
    @InjectView(R.id.keyboardUp)
    LinearLayout keyboardLayoutUp;
    @InjectView(R.id.keyboardDown)
    LinearLayout keyboardLayoutDown;
    @InjectView(R.id.answer)
    LinearLayout answerLayout;
    @InjectView(R.id.back_button)
    RelativeLayout ivBackButton;
    @InjectView(R.id.free_coins)
    RelativeLayout free_coins;
    /**
     * The level's question with literal backslash-n pairs turned into line breaks; it is quoted in
     * the ask-friends message and is empty when no level data was found.
     */
    private String question;
    /**
     * The expected word; it sizes the answer and keyboard, bounds the letter hints and drives the
     * tutorial.
     */
    private String actualAnswer;
    /**
     * True while an interstitial ad is pending for the next level, so `checkShowDialog` shows no
     * rate or share dialog; `renderUI` clears it.
     */
    private boolean interstitialShown = false;
    /**
     * Billing helper created in `init`, handed to `appPurchaseUtils`, and disposed in `onDestroy`.
     */
    private IabHelper mHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before injection, because the views are looked up inside it.
        setContentView(R.layout.activity_game);

        ButterKnife.inject(this);

        init();
    }

    @Override
    protected void init() {
        super.init();

        // Registers this activity on the shared application object.
        app.gameActivity=this;
        mHelper=appPurchaseUtils.setupInAppPurchase();
        appPurchaseUtils.setIabHelper(mHelper);
        // Fonts are applied to injected views, so this relies on `ButterKnife.inject` having
        // already run in `onCreate`.
        questionView.setTypeface(bookFont);
        part_of_speech.setTypeface(bookFont);
        askFriends.setTypeface(boldFont);
        useHints.setTypeface(boldFont);
        current_level.setTypeface(mediumFont);
        tv_total_coins.setTypeface(mediumFont);
        // Must run before `setupInformationEnvironment`, which reads the `app.world` and
        // `app.level` filled in here.
        setupProgressInformation(getIntent().getExtras());
        setupInformationEnvironment(app.world, app.level);
        setupGameEnvironment();

        createInterstitialAd();

        getGameHelper().setMaxAutoSignInAttempts(0);

    }


    /**
     * With no pending ad, a player in world 3 or above at level 1 who has not claimed the rate
     * reward gets the rate dialog. Anyone else gets the share dialog only when `randInt(0,40)`
     * returns 0. For example, world 2 level 1 skips the rate check and goes to the random draw.
     */
    private void checkShowDialog() {

        if (!interstitialShown) {
            if(app.world > 2 && app.level == 1 && !app.checkKey(Constants.FREE_RATE_US_KEY))
                showRateDialog();
            else if( WordagramApplication.randInt(0,40) == 0)
                showShareDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        renderUI();

        //Rate us reward
        if(Constants.REQUEST_RATE_US_FLAG) {
            // Grants the rate reward under its key, shows a toast, then clears the static flag so
            // the reward is not granted again on the next resume, and redraws the coin count.
            app.handleCoins(Constants.FREE_RATE_US, Constants.FREE_RATE_US_KEY, true);
            String freeCoinsToast = getResources().getString(R.string.free_coins_toast, Constants.FREE_RATE_US);
            Toast.makeText(this, freeCoinsToast, Toast.LENGTH_LONG).show();

            Constants.REQUEST_RATE_US_FLAG = false;
            setupCoins();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any failure while disposing is swallowed, and the field is nulled either way.
        if (mHelper != null) try {
            mHelper.dispose();
        } catch (Exception e) {
        }
        mHelper = null;
        }

    @Override
    protected void renderUI() {

        super.renderUI();
        setupCoins();
        // Resetting here means the dialog suppression from `onNextLevel` lasts only until the next
        // render.
        interstitialShown = false;
    }


    private void setupInformationEnvironment(int currentWorld, int currentLevel) {

		/*Level title*/
        current_level.setText(app.level + "/" + app.maxLevel);

        Level levelProfile;

        // When the lookup returns null, the question becomes empty and the answer falls back to
        // "APPLE". The question and part-of-speech views keep whatever text they already had.
        if ((levelProfile = app.getReadCSV().getLevelDataSQLite(currentWorld, currentLevel)) != null) {
            actualAnswer = levelProfile.answer;
            part_of_speech.setText(levelProfile.part_of_speech);
            question = levelProfile.question.replace("\\n", "\n");
            questionView.setText(levelProfile.question.replace("\\n", "\n"));
        } else {
            question = "";
            actualAnswer = "apple".toUpperCase();
        }

    }

    /**
     * Must follow `setupInformationEnvironment`, because both views are built from the current
     * `actualAnswer`. World 1 level 0 gets the tutorial before the dialog check.
     */
    private void setupGameEnvironment() {

		/* Answers & Keyboard */
        answer = new Answer(this, actualAnswer, answerLayout, getLayoutInflater());
        keyboard = new Keyboard(this, actualAnswer, keyboardLayoutUp, keyboardLayoutDown, getLayoutInflater(), 7);

        if (app.level == 0 && app.world == 1) {
            setTutorial();
        }

        checkShowDialog();
    }

    /**
     * `Bundle.getInt` returns 0 for a missing key, so an intent without "Level" starts at level 0.
     */
    public void setupProgressInformation(Bundle extra) {
        app.world = extra.getInt("World");
        app.level = extra.getInt("Level");
        app.maxLevel = extra.getInt("MaxLevel");
    }

    public void setupCoins() {
		/* Total coins */
        if (tv_total_coins != null) {
            tv_total_coins.setText(String.valueOf(app.getCoins()));
        }

    }


    @OnClick(R.id.btAskFriends)
    public void onClickAskFriends() {
        app.playClickButtonSound();

        // The message is the help prefix, a line break, the question and the `BITLY` constant.
        app.intentCommunicate(this, getResources().getString(R.string.help_message),
                getResources().getString(R.string.help_message_one_word_for) + " \n" + question + Constants.BITLY, "Ask via", 200);

    }

    @OnClick(R.id.btUseHints)
    public void onClickUseHints() {
        app.playClickButtonSound();
        showHintDialog();
    }


    @OnClick(R.id.total_coins)
    public void onClickTotalCoins() {

        app.playClickButtonSound();
        showBuyDialog();

    }

    @OnClick(R.id.rlRemoveAll)
    public void onClickRemoveAll() {
        // The answer and keyboard are changed together so every letter taken off the answer
        // reappears as a key.
        app.playUndoLetterSound();
        answer.removeAllLetters();
        keyboard.addAll();
    }

    @OnClick(R.id.rlRemoveLast)
    public void onClickRemoveLast() {
        app.playUndoLetterSound();
        answer.removeLastLetter();
        keyboard.addLast();
    }

    @OnClick(R.id.free_coins)
    public void onClickFreeCoins() {
        app.playClickButtonSound();
        showFreeDialog();
    }

    @OnClick(R.id.back_button)
    public void onClickBackButton() {
        app.playClickButtonSound();
        // Closes the screen, then applies the fade animation to this activity.
        finish();
        new ActivityAnimator().fadeAnimation(GameActivity.this);

    }



    /**
     * The extras record the level just solved, captured before `app.level` changes. Below the last
     * level, the level is advanced and saved, coins are granted, the next level is built and the
     * level-complete dialog is shown. For example, level 5 of 20 becomes level 6. On the last
     * level, the world is marked done and `app.level` goes past `maxLevel`, which makes
     * `onNextLevel` finish the screen.
     */
    @Override
    public void onRightAnswer(boolean withHint) {

        app.parseEvents("Type","Continue","LevelComplete");

        Bundle extras = new Bundle();
        extras.putString("Answer", actualAnswer);
        extras.putInt("MaxLevel", app.maxLevel);
        extras.putInt("Level", app.level);

        app.parseUpdateUserProgress(app.world,app.level);


        if (app.level < app.maxLevel) {

            app.level = app.level + 1;
            // Runs after the increment, so the database receives the level just reached.
            progressDBOperations();

            // The key is the world number as a string, and uppercasing digits leaves it unchanged.
            // Level coins are only granted while that world has not been marked "DONE".
            if(!app.checkKey(String.valueOf(app.world).toUpperCase())) {
                app.handleCoins(Constants.LEVEL_INCREASE_COINS, "", false);

            }
            // Compared after the increment, so the unlock fires when the player reaches level 15.
            if(app.level == 15)
                trophyLevelUnlocked(app.world);
            setupInformationEnvironment(app.world, app.level);
            setupGameEnvironment();
            setupCoins();
            LevelCompleteDialog dialog = new LevelCompleteDialog(this,extras);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } else {
            // World coins and the "DONE" key are given only the first time a world is finished.
            if(!app.checkKey(String.valueOf(app.world).toUpperCase())) {
                app.putKey(String.valueOf(app.world).toUpperCase(), "DONE");
                app.handleCoins(Constants.WORLD_INCREASE_COINS, "", false);

            }
            app.level++;
            trophyLevelCompleted(app.world);
            WorldCompleteDialog dialog = new WorldCompleteDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }


    }


    // Cases fall through; the first failure shows a toast and stops.
    public void trophyLevelUnlocked(int world){

        // Every case passes `world`, not its own number, so each one unlocks the same achievement.
        // Because of fall-through, world 3 makes eight unlock calls (cases 3 to 10), and any world
        // outside 1 to 10 makes none.
        switch (world){
            case 1:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldOpenTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }

            case 2:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldOpenTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
            case 3:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldOpenTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }

            case 4:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldOpenTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
            case 5:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldOpenTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
            case 6:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldOpenTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
            case 7:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldOpenTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
            case 8:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldOpenTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
            case 9:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldOpenTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
            case 10:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldOpenTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
        }
    }

    // Cases fall through; the first failure shows a toast and stops.
    public void trophyLevelCompleted(int world){

        // As in `trophyLevelUnlocked`, every case unlocks the id for `world`. World 1 makes eleven
        // calls, world 11 makes one, and any other value makes none.
        switch (world){
            case 1:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldCompleteTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }

            case 2:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldCompleteTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
            case 3:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldCompleteTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }

            case 4:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldCompleteTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
            case 5:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldCompleteTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
            case 6:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldCompleteTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
            case 7:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldCompleteTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
            case 8:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldCompleteTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
            case 9:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldCompleteTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
            case 10:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldCompleteTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
            case 11:
                try {
                    Games.Achievements.unlock(getApiClient(),
                            app.worldCompleteTrophyMapping(world));
                } catch (Exception e) {

                    Toast.makeText(this, getResources().getString(R.string.google_play_failure_message), Toast.LENGTH_LONG).show();
                    return;
                }
        }
    }

    @Override
    public Boolean onKeyClicked(String keyText) {

        // The result is returned to the keyboard, which calls this on each key press.
        return answer.addLetter(keyText);
    }


    @Override
    public void onNextLevel() {
        // `app.level` only exceeds `maxLevel` after the last level of a world is solved, so the
        // screen closes instead of loading a level.
        if (app.level > app.maxLevel) {
            finish();
            return;
        }

        app.playCorrectAnswerSound();
        // The flag is set before the next level is built so that, until renderUI clears it,
        // checkShowDialog shows no rate or share dialog alongside the ad.
        if (app.shouldShowAd()) {
            interstitialShown = true;
            createInterstitialAd();
        }
        // Rebuilds the current level's views from scratch, so any letters already placed are
        // discarded.
        setupInformationEnvironment(app.world, app.level);
        setupGameEnvironment();
        setupCoins();

    }

    @Override
    public void facebookShare() {
        app.initializeFacebook();
        // The share text embeds `app.scoreCalculator()` and then appends `BITLY`.
        app.facebookShare(GameActivity.this,"Wow",getResources().getString(R.string.facebook_score_share_message, app.scoreCalculator())+Constants.BITLY,false);
    }

    @Override
    public void onHintUsed(int choice) {

        switch (choice) {

            case UseHintDialogFragment.EXPOSE_A_LETTER:
                // One empty slot is needed. For a 5-letter word, 4 filled passes (4 <= 4) but 5
                // filled does not. Coins are taken before the letter is placed.
                if (answer.getNumberOfFilledLetters() <= (actualAnswer.length() - 1)) {
                    if ((app.getCoins() - Constants.HINT_A_LETTER) >= 0) {
                        /* Coins */
                        WordagramApplication.getInstance().
                                handleCoins(-Constants.HINT_A_LETTER, "", false);

                        String letter = answer.addRandomLetter();
                        if (letter != null)
                            keyboard.removeLetter(letter);

                        setupCoins();
                    }
                    else
                        showBuyDialog();
                }
                break;
            case UseHintDialogFragment.EXPOSE_2_LETTERS:

                // Two empty slots are needed: for a 5-letter word at most 3 may be filled. Here
                // coins are taken after both letters are placed.
                if (answer.getNumberOfFilledLetters() <= (actualAnswer.length() - 2)) {
                    if ((app.getCoins() - Constants.HINT_TWO_LETTER) >= 0) {
                        String letter = answer.addRandomLetter();
                        if (letter != null)
                            keyboard.removeLetter(letter);
                        letter = answer.addRandomLetter();
                        if (letter != null)
                            keyboard.removeLetter(letter);

                        /* Coins */
                        WordagramApplication.getInstance().handleCoins(
                                -Constants.HINT_TWO_LETTER, "", false);
                        setupCoins();
                    }
                    else
                        showBuyDialog();

                }
                break;
            case UseHintDialogFragment.REMOVE_LETTERS:
                if ((app.getCoins() - Constants.HINT_REMOVE_LETTER) >= 0){
                    // Coins are charged only when `removeSomeLetters` reports that it removed
                    // something; otherwise nothing is charged and no dialog appears.
                    if (keyboard.removeSomeLetters()) {

                        app.handleCoins(-Constants.HINT_REMOVE_LETTER, "", false);
                        setupCoins();
                    }
                }
                else
                    showBuyDialog();

                break;

            case UseHintDialogFragment.SOLVE_THE_PUZZLE:
                // Charges, then goes through the same path as a correct answer, with `withHint`
                // set to true.
                if ((app.getCoins() - Constants.HINT_SHOW_ANSWER) >= 0){
                    app.handleCoins(-Constants.HINT_SHOW_ANSWER, "", false);
                    setupCoins();
                    onRightAnswer(true);
                }
                else
                    showBuyDialog();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are offered to the Facebook callback manager when one exists, then to the
        // billing helper, and to the base class only when billing does not handle them.
        if (app.getCallbackManager() != null) {
            app.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }

        // The base class only sees the result when the billing helper did not handle it.
        if (!appPurchaseUtils.getIabHelper().handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // Request 1002 grants the share reward under `FREE_SHARE_KEY` whatever the result code,
        // after the other handlers have run.
        switch (requestCode) {
            case 1002:
                /* Share reward */
                app.handleCoins(Constants.FREE_SHARE, Constants.FREE_SHARE_KEY, true);
               String freeCoinsToast = getResources().getString(R.string.free_coins_toast, Constants.FREE_SHARE);
                Toast.makeText(this, freeCoinsToast, Toast.LENGTH_LONG).show();

                break;

        }

    }

    public void progressDBOperations() {

        // Saves the pair `app.world`/`app.level`, so callers must set the level first.
        DBTrackProgress dbTrackProgress = new DBTrackProgress(this);
        dbTrackProgress.updateLevelStatus(app.world, app.level);
    }

    /**
     * Fills every letter but the last into the answer and makes the key for the last letter blink.
     * For "CAT", C and A are placed and T blinks; a one-letter word places nothing.
     */
    private void setTutorial() {

        char letter;
        int numberOfLettersToBeFilledForTutorial = actualAnswer.length() - 1;

        for (int i = 0; i < numberOfLettersToBeFilledForTutorial; i++) {
            letter = actualAnswer.charAt(i);
            answer.addLetter("" + letter);
        }

        letter = actualAnswer.charAt(numberOfLettersToBeFilledForTutorial);
        keyboard.setBlinkAnimation("" + letter);
    }


}
