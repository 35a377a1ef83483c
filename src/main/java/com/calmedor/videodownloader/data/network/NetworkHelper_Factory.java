/*
 * Builds a new NetworkHelper on each get from the application provider's current value; nothing is
 * cached here, so callers never share one.
 */
package com.calmedor.videodownloader.data.network;

import android.app.Application;

import javax.inject.Provider;

public final class NetworkHelper_Factory implements Provider<NetworkHelper> {
    private final Provider<Application> applicationProvider;

    public NetworkHelper_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public NetworkHelper get() {
        return new NetworkHelper(applicationProvider.get());
    }
}
