/*
 * Drives levels of the first world through the game screen: typing letters, clearing them,
 * finishing a level or the world, using paid hints and asking friends. answer reads the answer
 * slots from left to right and writes an underscore for each empty slot, so "RIV__" means three
 * letters typed into five slots. Coin checks start from 200 and add or subtract the Constants
 * rewards and hint prices. hint presses the hints button and then the chosen button of the hint
 * dialog.
 */
package com.lorsavel.wow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavel.wow.CustomViews.KeyLetterView;
import com.lorsavel.wow.Fragments.BuyCoinsDialogFragment;
import com.lorsavel.wow.Fragments.UseHintDialogFragment;
import com.lorsavel.wow.activities.GameActivity;
import com.lorsavel.wow.dialogs.LevelCompleteDialog;
import com.lorsavel.wow.dialogs.WorldCompleteDialog;
import com.lorsavel.wow.utils.DBTrackProgress;

import org.junit.Test;


public class GameTest extends AppTest {

    private String answer(GameActivity game) {
        LinearLayout slots = (LinearLayout) game.findViewById(R.id.answer);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < slots.getChildCount(); i++) {
            CharSequence letter = ((TextView) slots.getChildAt(i)).getText();
            // An empty slot becomes an underscore so the result keeps one character per slot.
            text.append(letter.length() == 0 ? "_" : letter);
        }
        return text.toString();
    }

    private String text(GameActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private void hint(GameActivity game, int button) {
        click(game, R.id.btUseHints);
        click(dialog(game, UseHintDialogFragment.class), button);
    }

    @Test
    public void playALevel() throws Exception {
        GameActivity game = openGame(1, 1);
        assertEquals("A large natural stream of water", text(game, R.id.actual_question));
        assertEquals("noun", text(game, R.id.part_of_speech));
        assertEquals("1/3", text(game, R.id.current_level));
        // Fourteen keys are free at the start and each typed letter takes one, so with RI left the
        // count is 12, and clearing all brings it back to 14.
        assertEquals(14, freeKeys(game).size());

        type(game, "RIV");
        assertEquals("RIV__", answer(game));
        click(game, R.id.rlRemoveLast);
        assertEquals("RI___", answer(game));
        assertEquals(12, freeKeys(game).size());
        click(game, R.id.rlRemoveAll);
        assertEquals("_____", answer(game));
        assertEquals(14, freeKeys(game).size());

        // RIVRE has the right letters in the wrong order, so no completion dialog appears and
        // app().level stays at 1.
        type(game, "RIVRE");
        assertNull(shownDialog(LevelCompleteDialog.class));
        assertEquals(1, app().level);

        click(game, R.id.rlRemoveAll);
        type(game, "RIVER");
        // Solving level 1 adds the level reward and records progress 2 for world 1.
        assertEquals(200 + Constants.LEVEL_INCREASE_COINS, app().getCoins());
        assertEquals(2, new DBTrackProgress(app()).returnProgressState(1));
        LevelCompleteDialog done = shownDialog(LevelCompleteDialog.class);
        assertEquals("RIVER", ((TextView) done.findViewById(R.id.answer)).getText().toString());
        press(done.findViewById(R.id.continue_button));
        assertEquals("Feeling or showing pleasure", text(game, R.id.actual_question));
        assertEquals("2/3", text(game, R.id.current_level));
        assertEquals("_____", answer(game));
    }

    @Test
    public void lastLevelCompletesTheWorldOnce() throws Exception {
        // Level 3 is the world's last, as the "3/3" counter shows. Finishing it pays the world
        // reward and shows the Google Play failure toast.
        GameActivity game = openGame(1, 3);
        type(game, "JUMP");
        assertEquals(200 + Constants.WORLD_INCREASE_COINS, app().getCoins());
        assertEquals(getString(R.string.google_play_failure_message), toast());
        WorldCompleteDialog done = shownDialog(WorldCompleteDialog.class);
        press(done.findViewById(R.id.back_button));
        assertTrue(game.isFinishing());
        assertEquals("3/3", text(game, R.id.current_level));

        //played again, the world pays nothing; sharing closes the dialog too
        game = openGame(1, 3);
        type(game, "JUMP");
        // Replaying the last level leaves the balance unchanged, so the world reward is paid only
        // once.
        assertEquals(200 + Constants.WORLD_INCREASE_COINS, app().getCoins());
        press(shownDialog(WorldCompleteDialog.class).findViewById(R.id.share_button));
        assertNull(shownDialog(WorldCompleteDialog.class));
        assertTrue(game.isFinishing());
        // Replaying an earlier level adds nothing either, not even the level reward.
        game = openGame(1, 2);
        type(game, "HAPPY");
        assertEquals(200 + Constants.WORLD_INCREASE_COINS, app().getCoins());
    }

    @Test
    public void tutorialFillsAllButTheLastLetterAndBlinksItsKey() throws Exception {
        // Level 0 is the tutorial: four of APPLE's letters are already in place, and the E key
        // blinks, which is found by its running animation.
        GameActivity game = openGame(1, 0);
        assertEquals("APPL_", answer(game));
        boolean blinks = false;
        for (KeyLetterView key : freeKeys(game)) {
            blinks |= key.getLetter().equals("E") && key.getAnimation() != null;
        }
        assertTrue(blinks);
        type(game, "E");
        assertNotNull(shownDialog(LevelCompleteDialog.class));
    }

    @Test
    public void hintsChargeTheirCostAndDoTheirWork() throws Exception {
        GameActivity game = openGame(1, 1);
        hint(game, R.id.expose_a_letter);
        assertEquals(200 - Constants.HINT_A_LETTER, app().getCoins());
        // One revealed letter fills one slot and frees one key fewer (14 to 13); the two-letter
        // hint then makes it three filled slots and 11 keys.
        assertEquals(1, answer(game).replace("_", "").length());
        assertEquals(13, freeKeys(game).size());

        hint(game, R.id.expose_2_letters);
        assertEquals(200 - Constants.HINT_A_LETTER - Constants.HINT_TWO_LETTER, app().getCoins());
        assertEquals(3, answer(game).replace("_", "").length());
        assertEquals(11, freeKeys(game).size());

        int coins = app().getCoins();
        hint(game, R.id.remove_letters);
        assertEquals(coins - Constants.HINT_REMOVE_LETTER, app().getCoins());
        // Removing letters leaves 2 free keys, matching the two slots still empty.
        assertEquals(2, freeKeys(game).size());
        //nothing left to remove: nothing charged
        hint(game, R.id.remove_letters);
        assertEquals(coins - Constants.HINT_REMOVE_LETTER, app().getCoins());

        //too few coins: the buy dialog instead
        assertTrue(app().getCoins() < Constants.HINT_SHOW_ANSWER);
        coins = app().getCoins();
        hint(game, R.id.solve_the_puzzle);
        assertEquals(coins, app().getCoins());
        assertNotNull(dialog(game, BuyCoinsDialogFragment.class));
    }

    @Test
    public void hintCostsAtTheExactBalanceAndOneShort() throws Exception {
        GameActivity game = openGame(1, 1);
        // Exactly the price is enough. The answer costs the whole balance, leaving 0, and the
        // solved level then pays its reward, so the balance equals LEVEL_INCREASE_COINS.
        app().setCoins(Constants.HINT_SHOW_ANSWER);
        hint(game, R.id.solve_the_puzzle);
        assertEquals(Constants.LEVEL_INCREASE_COINS, app().getCoins());
        assertEquals(2, app().level);

        // One coin short of the two-letter price charges nothing, fills no slot and opens the buy
        // dialog instead.
        app().setCoins(Constants.HINT_TWO_LETTER - 1);
        hint(game, R.id.expose_2_letters);
        assertEquals(Constants.HINT_TWO_LETTER - 1, app().getCoins());
        assertEquals("_____", answer(game));
        assertNotNull(dialog(game, BuyCoinsDialogFragment.class));
    }

    @Test
    public void askFriendsSendsTheClue() throws Exception {
        GameActivity game = openGame(1, 1);
        click(game, R.id.btAskFriends);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        // The chooser wraps the send intent in EXTRA_INTENT, and its text must carry the level's
        // clue.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("A large natural stream of water"));
    }

    private String getString(int id) {
        return app().getString(id);
    }
}
