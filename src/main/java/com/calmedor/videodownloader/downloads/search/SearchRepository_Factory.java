/*
 * Provider for SearchRepository that holds three providers and resolves them only inside get(), in
 * the order database, IO scheduler, logger, matching the constructor. Each call returns a new
 * repository; any sharing of the database or scheduler comes from the providers passed in.
 */
package com.calmedor.videodownloader.downloads.search;

import com.calmedor.videodownloader.data.database.LightningDatabase;
import com.calmedor.videodownloader.logger.Logger;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class SearchRepository_Factory implements Provider<SearchRepository> {
    private final Provider<LightningDatabase> databaseProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Logger> loggerProvider;

    public SearchRepository_Factory(Provider<LightningDatabase> databaseProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Logger> loggerProvider) {
        this.databaseProvider = databaseProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public SearchRepository get() {
        return new SearchRepository(databaseProvider.get(), ioSchedulerProvider.get(), loggerProvider.get());
    }
}
