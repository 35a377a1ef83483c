/*
 * Builds a new DownloadRepository of this package on each get from the application provider's
 * current value, and keeps no instance between calls.
 */
package com.calmedor.videodownloader.data.repository;

import android.app.Application;

import javax.inject.Provider;

public final class Repository_Factory implements Provider<DownloadRepository> {
    private final Provider<Application> applicationProvider;

    public Repository_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DownloadRepository get() {
        return new DownloadRepository(applicationProvider.get());
    }
}
