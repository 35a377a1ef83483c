/*
 * Holds download and network helpers, the data.repository DownloadRepository,
 * DownloadDependencies, an Object-typed dependency and two schedulers, and declares no methods.
 * Every field is final and set once. The two Scheduler parameters are told apart only by position:
 * IO first, then database.
 */
package com.calmedor.videodownloader.presenter;

import com.calmedor.videodownloader.data.download.DownloadHelper;
import com.calmedor.videodownloader.data.network.NetworkHelper;
import com.calmedor.videodownloader.data.repository.DownloadRepository;
import com.calmedor.videodownloader.studio.DownloadDependencies;

import io.reactivex.Scheduler;

public class DownloadPresenter {
    private final DownloadHelper downloadHelper;
    private final DownloadRepository repository;
    private final NetworkHelper networkHelper;
    private final DownloadDependencies downloadDependencies;
    private final Object presenterDependency;
    private final Scheduler ioScheduler;
    private final Scheduler databaseScheduler;

    public DownloadPresenter(DownloadHelper downloadHelper, DownloadRepository repository, NetworkHelper networkHelper, DownloadDependencies downloadDependencies, Object presenterDependency, Scheduler ioScheduler, Scheduler databaseScheduler) {
        this.downloadHelper = downloadHelper;
        this.repository = repository;
        this.networkHelper = networkHelper;
        this.downloadDependencies = downloadDependencies;
        // This parameter is typed Object, so the compiler accepts any value here.
        this.presenterDependency = presenterDependency;
        this.ioScheduler = ioScheduler;
        this.databaseScheduler = databaseScheduler;
    }
}
