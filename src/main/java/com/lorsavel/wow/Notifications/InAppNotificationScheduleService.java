/*
 * Each start reads the notification setting and stored times from WordagramApplication; when all
 * checks pass it posts a notification and records its time and text type. It then sets an alarm to
 * start itself again an hour later and stops, so the hourly chain goes on even when nothing is
 * posted. The notification opens MenuActivity with a marker extra, and the menu pays the gift.
 */
package com.lorsavel.wow.Notifications;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.lorsavel.wow.Constants;
import com.lorsavel.wow.R;
import com.lorsavel.wow.WordagramApplication;
import com.lorsavel.wow.activities.MenuActivity;

/**
 * Posts the daily gift notification, at most once a day and only while notifications are ON,
 * when a day has passed since the last notification and since the last open; then schedules its
 * next check. Tapping the notification opens the menu, which pays the gift.
 */
public class InAppNotificationScheduleService extends Service {

    /**
     * 86,400,000 ms, used for both the gap since the last notification and the gap since the last
     * open.
     */
    public static final long DAY = 24 * 60 * 60 * 1000L;
    private static final long CHECK_INTERVAL = 60 * 60 * 1000L;
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "daily";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WordagramApplication app = (WordagramApplication) getApplication();
        long now = System.currentTimeMillis();
        if (app.getNotificationSetting().equals(app.ON)
                && now - app.getLastNotificationTime() >= DAY
                && now - app.getLastOpenTime() >= DAY) {
            //the texts take turns from one day to the next
            int type = (app.getLastNotificationType() + 1) % 2;
            postNotification(type);
            app.updateLastNotificationTime();
            app.updateLastNotificationType(type);
        }
        // Runs whether or not a notification went out, so one is posted within about an hour of
        // both day gaps passing.
        scheduleNextCheck(now + CHECK_INTERVAL);
        stopSelf(startId);
        // Not restarted by the system after being killed; the alarm starts it again.
        return START_NOT_STICKY;
    }

    private void postNotification(int type) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0 on; creating one with an existing id makes no
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(this, MenuActivity.class);
        open.putExtra(Constants.KEY_FROM_NOTIFICATION, true);
        // CLEAR_TOP brings a running menu to the front, closing the activities above it, instead
        // of stacking another.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT puts the new extras into an existing PendingIntent with the same
        // request code.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Both texts take the gift coin count as their format argument.
        String text = getString(type == 0 ? R.string.notification_text_gift : R.string.notification_text_puzzle,
                Constants.GIFT_COINS);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private void scheduleNextCheck(long when) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent check = PendingIntent.getService(this, 0,
                new Intent(this, InAppNotificationScheduleService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Same request code and intent, so this replaces any alarm still pending; an RTC alarm
        // does not wake a sleeping device and fires when it next wakes.
        alarmManager.set(AlarmManager.RTC, when, check);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
