/*
 * Keeps a LightningDatabase, an IO Scheduler and a Logger passed in by its factory. It has no
 * methods and stores each argument as given, without checks.
 */
package com.calmedor.videodownloader.downloads.search;

import com.calmedor.videodownloader.data.database.LightningDatabase;
import com.calmedor.videodownloader.logger.Logger;

import io.reactivex.Scheduler;

public class SearchRepository {
    private final LightningDatabase database;
    private final Scheduler ioScheduler;
    private final Logger logger;

    public SearchRepository(LightningDatabase database, Scheduler ioScheduler, Logger logger) {
        this.database = database;
        this.ioScheduler = ioScheduler;
        this.logger = logger;
    }
}
