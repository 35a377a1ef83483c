/*
 * Pairs a notification helper with a UI scheduler and a database scheduler, each given to the
 * constructor and fixed in a private final field.
 */
package com.calmedor.videodownloader.view;

import com.calmedor.videodownloader.model.notification.NotificationHelper;

import io.reactivex.Scheduler;

public class NotificationView {
    private final NotificationHelper notificationHelper;
    private final Scheduler uiScheduler;
    private final Scheduler databaseScheduler;

    public NotificationView(NotificationHelper notificationHelper, Scheduler uiScheduler, Scheduler databaseScheduler) {
        this.notificationHelper = notificationHelper;
        this.uiScheduler = uiScheduler;
        this.databaseScheduler = databaseScheduler;
    }
}
