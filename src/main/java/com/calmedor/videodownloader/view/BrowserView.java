/*
 * Bundles a browser model with a UI scheduler and a database scheduler, each fixed once in the
 * constructor and kept in a private final field.
 */
package com.calmedor.videodownloader.view;

import com.calmedor.videodownloader.model.browser.BrowserModel;

import io.reactivex.Scheduler;

public class BrowserView {
    private final BrowserModel browserModel;
    private final Scheduler uiScheduler;
    private final Scheduler databaseScheduler;

    public BrowserView(BrowserModel browserModel, Scheduler uiScheduler, Scheduler databaseScheduler) {
        this.browserModel = browserModel;
        this.uiScheduler = uiScheduler;
        this.databaseScheduler = databaseScheduler;
    }
}
