package com.bm.live2.base.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds the app's plain notifications (the update download progress): on Android 8+ through a
 * notification channel of its own, below that with NotificationCompat. setOngoing applies to the
 * builders made afterwards.
 */
public class NotificationUtils extends ContextWrapper {

    public static final String CHANNEL_ID = "app_update_channel";
    public static final String CHANNEL_NAME = "更新";

    private NotificationManager manager;
    private boolean ongoing;

    public NotificationUtils(Context base) {
        super(base);
    }

    public NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    public void setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        getManager().createNotificationChannel(channel);
    }

    /** A builder on the app's channel (Android 8+), the channel created when needed. */
    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title, String content, int smallIcon) {
        createChannel();
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(true)
                .setAutoCancel(!ongoing);
    }

    /** A builder for systems before Android 8. */
    public NotificationCompat.Builder getCompatNotification(String title, String content, int smallIcon) {
        return new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(true)
                .setAutoCancel(!ongoing);
    }
}
