/*
 * Checks what the application's start leaves behind and how reloading the level data depends on
 * the stored version. After start there are 200 coins, world 1 is unlocked, and there are 10 level
 * rows and 3 progress rows, with the notification service requested. The menu then shows its four
 * buttons and has a FlakeView as the container's first child.
 */
package com.lorsavel.wow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.lorsavel.wow.Notifications.InAppNotificationScheduleService;
import com.lorsavel.wow.activities.MenuActivity;
import com.lorsavel.wow.droidflakes.FlakeView;
import com.lorsavel.wow.utils.DBHelper;
import com.lorsavel.wow.utils.DBTrackProgress;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void startSetsUpTheAppAndTheMenuShowsItsButtonsAndFlakes() throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app());
        assertEquals(200, preferences.getInt(app().COINS, 0));
        assertEquals(1, preferences.getInt(app().LAST_UNLOCKED, 0));
        assertEquals(10, new DBHelper(app()).numberOfRows());
        assertEquals(3, new DBTrackProgress(app()).getAllData().size());
        assertEquals(InAppNotificationScheduleService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());

        MenuActivity menu = launchApp();
        for (int button : new int[]{R.id.play_as_guest, R.id.settings, R.id.share, R.id.trophy}) {
            assertTrue(shown(menu.findViewById(button)));
        }
        ViewGroup container = (ViewGroup) menu.findViewById(R.id.container);
        assertTrue(container.getChildAt(0) instanceof FlakeView);
    }

    @Test
    public void dataLoadsOncePerAppVersionAndKeepsProgress() throws Exception {
        DBHelper levels = new DBHelper(app());
        levels.clearTable();
        new DBTrackProgress(app()).updateLevelStatus(1, 2);
        // With the stored version unchanged, a second onCreate does not reload, so the cleared
        // table stays empty.
        app().onCreate();
        assertEquals(0, levels.numberOfRows());

        // Setting VERSION to 0 forces a reload: the 10 rows return and world 1's progress of 2
        // survives.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt(app().VERSION, 0).apply();
        app().onCreate();
        assertEquals(10, levels.numberOfRows());
        assertEquals(3, new DBTrackProgress(app()).getAllData().size());
        assertEquals(2, new DBTrackProgress(app()).returnProgressState(1));
    }
}
