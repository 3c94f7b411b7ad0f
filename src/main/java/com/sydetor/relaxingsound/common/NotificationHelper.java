/*
 * Registers one low-importance notification channel when constructed and builds notifications on
 * it that reopen HomeActivity when tapped. The constructor must run before buildNotification,
 * because it sets the intent and start time that the builder uses. The channel id string must
 * match in both places.
 */
package com.sydetor.relaxingsound.common;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.sydetor.relaxingsound.R;
import com.sydetor.relaxingsound.view.activities.HomeActivity;

public class NotificationHelper extends ContextWrapper {
    private Intent intent;
    private long startTime;

    public NotificationHelper(Context base) {
        super(base);
        setupNotificationChannel();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void setupNotificationChannel() {
        intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Captured once, so every notification this helper builds shows the same time, the moment
        // of construction.
        startTime = System.currentTimeMillis() ;
        NotificationChannel notificationChannel = new NotificationChannel(
                "com.sydetor.relaxingsound.DOWNLOAD_CHANNEL",
                "MY_CHANNEL", NotificationManager.IMPORTANCE_LOW);

        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor(Color.GREEN);
        // VISIBILITY_PRIVATE hides the notification's content on a secure lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        getNotificationManager().createNotificationChannel(notificationChannel);
    }

    private NotificationManager notificationManager;

    public NotificationManager getNotificationManager() {
        // Looked up lazily and then cached, since setupNotificationChannel already calls it during
        // construction.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Returns the unbuilt builder, so callers can add more settings and must post the notification
     * themselves through getNotificationManager().notify.
     */
    public Notification.Builder buildNotification(String title, String content) {
        return new Notification.Builder(getApplicationContext(), "com.sydetor.relaxingsound.DOWNLOAD_CHANNEL")
                .setContentText(content)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setWhen(startTime)
                .setSound(null)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, 0));
    }

}
