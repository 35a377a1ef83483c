package com.calmedor.videodownloader.provider;

import android.app.Application;

import com.calmedor.videodownloader.logger.Logger;

import javax.inject.Provider;

/**
 * Factory that creates {@link DownloadModule} instances.
 */
public final class ProviderFactory implements Provider {

    private final Provider<Application> applicationProvider;
    private final Provider<Logger> repositoryProvider;

    @Override
    public Object get() {

        // Each get() builds a new DownloadModule from fresh lookups of both providers, and nothing
        // is cached.
        Application application=applicationProvider.get();
        // repositoryProvider supplies the Logger.
        Logger logger = repositoryProvider.get();
        return (Object) (new DownloadModule(application, logger));

    }
    public ProviderFactory(Provider<Application> applicationProvider, Provider<Logger> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider=repositoryProvider;

    }
}
