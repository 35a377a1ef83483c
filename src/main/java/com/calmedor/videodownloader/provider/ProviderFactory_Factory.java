/*
 * get() passes the two providers themselves rather than resolved values, so each new
 * ProviderFactory can pull the application and logger later and as often as it needs. Every call
 * returns a new ProviderFactory.
 */
package com.calmedor.videodownloader.provider;

import android.app.Application;

import com.calmedor.videodownloader.logger.Logger;

import javax.inject.Provider;

/**
 * Provides the {@link ProviderFactory} itself; that factory in turn makes the DownloadModules.
 */
public final class ProviderFactory_Factory implements Provider<ProviderFactory> {
    private final Provider<Application> applicationProvider;
    private final Provider<Logger> loggerProvider;

    public ProviderFactory_Factory(Provider<Application> applicationProvider, Provider<Logger> loggerProvider) {
        this.applicationProvider = applicationProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public ProviderFactory get() {
        return new ProviderFactory(applicationProvider, loggerProvider);
    }
}
