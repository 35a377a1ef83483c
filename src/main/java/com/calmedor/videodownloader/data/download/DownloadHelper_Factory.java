/*
 * Builds a new DownloadHelper on each get from the application provider's current value; no
 * instance is cached here, so callers never share one.
 */
package com.calmedor.videodownloader.data.download;

import android.app.Application;

import javax.inject.Provider;

public final class DownloadHelper_Factory implements Provider<DownloadHelper> {
    private final Provider<Application> applicationProvider;

    public DownloadHelper_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DownloadHelper get() {
        return new DownloadHelper(applicationProvider.get());
    }
}
