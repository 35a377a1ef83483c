/*
 * Builds a DownloadRepository from seven providers, one per constructor argument. Nothing is
 * resolved at construction. Each get() asks every provider for a value in constructor order and
 * returns a new repository, so whether parts are shared between repositories depends on what each
 * provider returns.
 */
package com.calmedor.videodownloader.downloads;

import android.app.Application;

import com.calmedor.videodownloader.data.file.FileHelper;
import com.calmedor.videodownloader.data.file.FileStorage;
import com.calmedor.videodownloader.downloads.storage.DownloadStorage;
import com.calmedor.videodownloader.logger.Logger;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class DownloadRepository_Factory implements Provider<DownloadRepository> {
    private final Provider<Logger> loggerProvider;
    private final Provider<DownloadStorage> downloadStorageProvider;
    private final Provider<FileHelper> fileHelperProvider;
    private final Provider<FileStorage> fileStorageProvider;
    private final Provider<Application> applicationProvider;
    /**
     * ioSchedulerProvider and databaseSchedulerProvider both supply a Scheduler, so only their
     * positions in the constructor tell them apart. Passing them swapped would compile and hand
     * each job to the other scheduler.
     */
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> databaseSchedulerProvider;

    public DownloadRepository_Factory(Provider<Logger> loggerProvider, Provider<DownloadStorage> downloadStorageProvider, Provider<FileHelper> fileHelperProvider, Provider<FileStorage> fileStorageProvider, Provider<Application> applicationProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> databaseSchedulerProvider) {
        this.loggerProvider = loggerProvider;
        this.downloadStorageProvider = downloadStorageProvider;
        this.fileHelperProvider = fileHelperProvider;
        this.fileStorageProvider = fileStorageProvider;
        this.applicationProvider = applicationProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.databaseSchedulerProvider = databaseSchedulerProvider;
    }

    @Override
    public DownloadRepository get() {
        return new DownloadRepository(loggerProvider.get(), downloadStorageProvider.get(), fileHelperProvider.get(), fileStorageProvider.get(), applicationProvider.get(), ioSchedulerProvider.get(), databaseSchedulerProvider.get());
    }
}
