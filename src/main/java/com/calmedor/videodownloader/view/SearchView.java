/*
 * Pairs a studio downloader with a UI scheduler and a database scheduler, all fixed at
 * construction; it is a different class from the customview SearchView field.
 */
package com.calmedor.videodownloader.view;

import com.calmedor.videodownloader.model.studio.StudioDownloader;

import io.reactivex.Scheduler;

public class SearchView {
    private final StudioDownloader studioDownloader;
    private final Scheduler uiScheduler;
    private final Scheduler databaseScheduler;

    public SearchView(StudioDownloader studioDownloader, Scheduler uiScheduler, Scheduler databaseScheduler) {
        this.studioDownloader = studioDownloader;
        this.uiScheduler = uiScheduler;
        this.databaseScheduler = databaseScheduler;
    }
}
