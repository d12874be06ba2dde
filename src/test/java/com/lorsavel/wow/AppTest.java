package com.lorsavel.wow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavel.wow.CustomViews.KeyLetterView;
import com.lorsavel.wow.Fragments.FreeCoinsDialogFragment;
import com.lorsavel.wow.Fragments.RedeemCoinsDialogFragment;
import com.lorsavel.wow.activities.GameActivity;
import com.lorsavel.wow.activities.LevelActivity;
import com.lorsavel.wow.activities.MenuActivity;
import com.lorsavel.wow.utils.DBTrackProgress;
import com.parse.Parse;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Each test runs the app as it starts from the manifest's launcher, on a fresh device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    //the last activity launched, to take it through its lifecycle
    protected ActivityController<? extends Activity> controller;

    protected PhoneApplication app() {
        return (PhoneApplication) WordagramApplication.getInstance();
    }

    //the launcher activity, opened as a person opens the app
    protected <T extends Activity> T launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return type.cast(controller.get());
    }

    protected <T extends Activity> T launchApp() throws Exception {
        return launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    //the activity that the given one started last, brought up as the system would
    protected <T extends Activity> T next(Activity from) throws Exception {
        return launch(shadowOf(from).getNextStartedActivity());
    }

    //the world list, opened from the menu's "play as guest"
    protected LevelActivity worldList() throws Exception {
        MenuActivity menu = launchApp();
        click(menu, R.id.play_as_guest);
        return next(menu);
    }

    //the redeem dialog, through the world list's free coins
    protected DialogFragment redeemDialog(LevelActivity levels) throws Exception {
        click(levels, R.id.free_coins);
        click(dialog(levels, FreeCoinsDialogFragment.class), R.id.more_free_coins);
        return dialog(levels, RedeemCoinsDialogFragment.class);
    }

    //the game screen of a world at a level, reached as a player does: menu, world list, world card
    protected GameActivity openGame(int world, int level) throws Exception {
        DBTrackProgress progress = new DBTrackProgress(app());
        for (int earlier = 1; earlier < world; earlier++) {
            progress.updateLevelStatus(earlier, 3);
        }
        progress.updateLevelStatus(world, level);
        LevelActivity levels = worldList();
        ((RecyclerView) levels.findViewById(R.id.level_list)).getChildAt(world - 1).performClick();
        return next(levels);
    }

    //the keys still free on the game screen's keyboard
    protected ArrayList<KeyLetterView> freeKeys(GameActivity game) {
        ArrayList<KeyLetterView> keys = new ArrayList<>();
        for (int row : new int[]{R.id.keyboardUp, R.id.keyboardDown}) {
            LinearLayout layout = (LinearLayout) game.findViewById(row);
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                    keys.add((KeyLetterView) layout.getChildAt(i));
                }
            }
        }
        return keys;
    }

    protected KeyLetterView key(GameActivity game, String letter) {
        for (KeyLetterView key : freeKeys(game)) {
            if (key.getLetter().equals(letter)) {
                return key;
            }
        }
        throw new AssertionError("no free key " + letter);
    }

    protected void type(GameActivity game, String letters) {
        for (char letter : letters.toCharArray()) {
            press(key(game, String.valueOf(letter)));
        }
    }

    protected <T extends Dialog> T shownDialog(Class<T> type) {
        idle();
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = type.cast(dialog);
            }
        }
        return found;
    }

    protected void click(Activity activity, int id) {
        press(activity.findViewById(id));
    }

    protected void click(DialogFragment dialog, int id) {
        press(dialog.getDialog().findViewById(id));
    }

    //a player presses only what shows: scrolled to as a player would, the view must show whole on
    //the screen, its label whole and unbroken
    protected void press(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        Rect shown = new Rect();
        assertTrue("off screen", view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight());
        if (view instanceof TextView) {
            TextView label = (TextView) view;
            Layout lines = label.getLayout();
            assertTrue("label cut", lines.getHeight() <= label.getHeight() - label.getTotalPaddingTop() - label.getTotalPaddingBottom());
            for (int line = 0; line + 1 < lines.getLineCount(); line++) {
                assertTrue("word broken", Character.isWhitespace(label.getText().charAt(lines.getLineEnd(line) - 1)));
            }
        }
        view.performClick();
        idle();
    }

    protected DialogFragment dialog(FragmentActivity activity, Class<?> type) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    //runs the main thread until the condition holds, for work done on background threads
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            idle();
        }
    }

    //lets background work that has no visible end finish
    protected void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            idle();
        }
    }

    protected boolean shown(View view) {
        return view != null && view.isShown();
    }

    //Parse keeps its client in static state: each test's app gets its own, once the calls that
    //this test's app made have answered
    @After
    public void tearDownParse() throws Exception {
        Field network = Class.forName("com.parse.ParseRequest").getDeclaredField("NETWORK_EXECUTOR");
        network.setAccessible(true);
        ThreadPoolExecutor calls = (ThreadPoolExecutor) network.get(null);
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; ) {
            idle();
            quiet = calls.getActiveCount() == 0 && calls.getQueue().isEmpty() ? quiet + 1 : 0;
            Thread.sleep(20);
        }
        Field queue = Parse.class.getDeclaredField("eventuallyQueue");
        queue.setAccessible(true);
        queue.set(null, null);
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
    }
}
