/*
 * Creates the low-importance download channel as soon as an instance is built, then hands out
 * builders bound to that channel whose tap opens DownloadActivity. The NotificationManager is
 * fetched lazily and cached, so the constructor and later callers share one instance.
 */
package com.calmedor.videodownloader.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.annotation.RequiresApi;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.studio.DownloadActivity;

/**
 * The download progress channel (API 26+) and the builders of its notifications.
 */
@RequiresApi(26)
public class NotificationHelper extends ContextWrapper {
    private static final String CHANNEL = "DOWNLOAD_CHANNEL";
    private NotificationManager manager;

    public NotificationHelper(Context context) {
        super(context);
        // Android accepts creating a channel whose ID already exists, so constructing several
        // helpers does not fail.
        NotificationChannel channel = new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
        getManager().createNotificationChannel(channel);
    }

    public Notification.Builder createBuilder(String title, String text) {
        Intent intent = new Intent(this, DownloadActivity.class);
        // NEW_TASK lets the intent start from outside an activity, and CLEAR_TOP brings an
        // existing DownloadActivity forward, finishing any activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setOnlyAlertOnce keeps re-posts of the same notification silent after the first alert.
        // Request code 0 with an identical intent means every builder shares one immutable
        // PendingIntent.
        return new Notification.Builder(getApplicationContext(), CHANNEL)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_downloads)
                .setOnlyAlertOnce(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
    }

    public NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }
}
