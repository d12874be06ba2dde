/*
 * Runs the daily notification service by hand and checks what it posts. Before each test it takes
 * the service intent that the app's start requested. It also sets both the last notification time
 * and the last open time to a day and a minute ago, so the service finds a notification due.
 * runService builds the service from that intent and delivers one start command.
 */
package com.lorsavel.wow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;

import com.lorsavel.wow.Fragments.TodayDialogFragment;
import com.lorsavel.wow.Notifications.InAppNotificationScheduleService;
import com.lorsavel.wow.activities.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class NotificationTest extends AppTest {

    private Intent start;
    private NotificationManager notifications;

    @Before
    public void aDayAgo() {
        //the service as the app's start asked for it
        start = shadowOf(app()).getNextStartedService();
        // DAY plus one more minute puts both times just past the one-day mark rather than on it.
        long dayAndMore = System.currentTimeMillis() - InAppNotificationScheduleService.DAY - 60000;
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putLong(app().LAST_NOTIFICATION_TIME, dayAndMore).putLong(app().LAST_OPEN_TIME, dayAndMore).commit();
        notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void runService() {
        Robolectric.buildService(InAppNotificationScheduleService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void postsTheDailyNotificationWhichOpensTheMenuWithTheGift() throws Exception {
        runService();
        assertEquals(1, shadowOf(notifications).size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's pending intent is launched as the menu, which must show the gift
        // dialog and pay GIFT_COINS.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        MenuActivity menu = launch(open);
        DialogFragment today = dialog(menu, TodayDialogFragment.class);
        assertNotNull(today);
        assertEquals(200 + Constants.GIFT_COINS, app().getCoins());
        click(today, R.id.cross);
        assertFalse(today.isAdded());
    }

    @Test
    public void notAgainTheSameDay() {
        runService();
        // Clearing the first notification shows that the second run posts nothing new, because the
        // first run counts as that day's.
        notifications.cancelAll();
        runService();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void nothingWhileNotificationsAreOff() {
        app().toggleNotification();
        runService();
        assertEquals(0, shadowOf(notifications).size());
    }
}
