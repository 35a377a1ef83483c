/*
 * Holds the logger, download storage, file helpers, application and two schedulers it is given. It
 * has no methods, and the constructor only stores each argument without checking for null. The two
 * Scheduler parameters share a type, so callers must pass the IO scheduler before the database
 * scheduler; swapping them still compiles.
 */
package com.calmedor.videodownloader.downloads;

import android.app.Application;

import com.calmedor.videodownloader.data.file.FileHelper;
import com.calmedor.videodownloader.data.file.FileStorage;
import com.calmedor.videodownloader.downloads.storage.DownloadStorage;
import com.calmedor.videodownloader.logger.Logger;

import io.reactivex.Scheduler;

public class DownloadRepository {
    private final Logger logger;
    private final DownloadStorage downloadStorage;
    private final FileHelper fileHelper;
    private final FileStorage fileStorage;
    private final Application application;
    private final Scheduler ioScheduler;
    private final Scheduler databaseScheduler;

    public DownloadRepository(Logger logger, DownloadStorage downloadStorage, FileHelper fileHelper, FileStorage fileStorage, Application application, Scheduler ioScheduler, Scheduler databaseScheduler) {
        this.logger = logger;
        this.downloadStorage = downloadStorage;
        this.fileHelper = fileHelper;
        this.fileStorage = fileStorage;
        this.application = application;
        this.ioScheduler = ioScheduler;
        this.databaseScheduler = databaseScheduler;
    }
}
