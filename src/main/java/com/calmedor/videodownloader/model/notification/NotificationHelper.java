/*
 * Holds the application, a DownloadInfoHelper and a b value, with no methods. It shares its simple
 * name with notification.NotificationHelper, so imports must pick the right one.
 */
package com.calmedor.videodownloader.model.notification;

import android.app.Application;

import com.calmedor.videodownloader.media.DownloadInfoHelper;

import e.c.b.b;

public class NotificationHelper {
    private final Application application;
    private final DownloadInfoHelper downloadInfoHelper;
    private final b b;

    public NotificationHelper(Application application, DownloadInfoHelper downloadInfoHelper, b b) {
        this.application = application;
        this.downloadInfoHelper = downloadInfoHelper;
        this.b = b;
    }
}
