/*
 * Builds a new LightningDatabase on each get from the application provider's current value; no
 * instance is cached here, so every call gives a distinct object.
 */
package com.calmedor.videodownloader.data.database;

import android.app.Application;

import javax.inject.Provider;

public final class LightningDatabase_Factory implements Provider<LightningDatabase> {
    private final Provider<Application> applicationProvider;

    public LightningDatabase_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LightningDatabase get() {
        return new LightningDatabase(applicationProvider.get());
    }
}
