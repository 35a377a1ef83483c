/*
 * Keeps the application, a DownloadHelper, a ProviderFactory, two schedulers and an a value, all
 * final and set once; it declares no methods. Both schedulers share a type, so only the
 * constructor order tells them apart: the IO scheduler comes before the UI scheduler.
 */
package com.calmedor.videodownloader.model.studio;

import android.app.Application;

import com.calmedor.videodownloader.data.download.DownloadHelper;
import com.calmedor.videodownloader.provider.ProviderFactory;

import e.c.b.a;

import io.reactivex.Scheduler;

public class StudioDownloader {
    private final Application application;
    private final DownloadHelper downloadHelper;
    private final ProviderFactory providerFactory;
    private final Scheduler ioScheduler;
    private final Scheduler uiScheduler;
    private final a a;

    public StudioDownloader(Application application, DownloadHelper downloadHelper, ProviderFactory providerFactory, Scheduler ioScheduler, Scheduler uiScheduler, a a) {
        this.application = application;
        this.downloadHelper = downloadHelper;
        this.providerFactory = providerFactory;
        this.ioScheduler = ioScheduler;
        this.uiScheduler = uiScheduler;
        this.a = a;
    }
}
