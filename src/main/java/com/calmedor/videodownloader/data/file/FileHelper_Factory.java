/*
 * Builds a new FileHelper on each get from the application provider's current value; nothing is
 * cached here, so callers never share one.
 */
package com.calmedor.videodownloader.data.file;

import android.app.Application;

import javax.inject.Provider;

public final class FileHelper_Factory implements Provider<FileHelper> {
    private final Provider<Application> applicationProvider;

    public FileHelper_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public FileHelper get() {
        return new FileHelper(applicationProvider.get());
    }
}
