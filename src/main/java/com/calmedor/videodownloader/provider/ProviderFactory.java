/*
 * Builds a new DownloadModule on each get call, from the application and logger that its two
 * providers supply. Both providers are queried again every time, and the raw Provider type hands
 * callers an Object.
 */
package com.calmedor.videodownloader.provider;

import android.app.Application;

import com.calmedor.videodownloader.logger.Logger;

import javax.inject.Provider;

/**
 * Factory that creates {@link DownloadModule} instances.
 */
public final class ProviderFactory implements Provider {

    private final Provider<Application> applicationProvider;
    private final Provider<Logger> loggerProvider;

    @Override
    public Object get() {

        Application application=applicationProvider.get();
        Logger logger = loggerProvider.get();
        return new DownloadModule(application, logger);

    }
    public ProviderFactory(Provider<Application> applicationProvider, Provider<Logger> loggerProvider) {
        this.applicationProvider = applicationProvider;
        this.loggerProvider=loggerProvider;

    }
}
