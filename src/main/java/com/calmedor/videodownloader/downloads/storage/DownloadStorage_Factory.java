/*
 * Provider that assembles a DownloadStorage from five providers kept since construction. Nothing
 * is fetched until get(), which pulls one value from each provider in constructor order and
 * returns a new DownloadStorage every call. Reuse of preferences, logger or client depends on
 * those providers.
 */
package com.calmedor.videodownloader.downloads.storage;

import android.app.Application;
import android.content.res.AssetManager;

import com.calmedor.videodownloader.logger.Logger;
import com.calmedor.videodownloader.settings.UserPreferences;

import javax.inject.Provider;

import io.reactivex.Single;
import okhttp3.OkHttpClient;

public final class DownloadStorage_Factory implements Provider<DownloadStorage> {
    private final Provider<UserPreferences> userPreferencesProvider;
    private final Provider<AssetManager> assetManagerProvider;
    private final Provider<Logger> loggerProvider;
    /**
     * This provider yields the Single itself, not the client, so get() passes the Single along and
     * does not subscribe to it while building the storage.
     */
    private final Provider<Single<OkHttpClient>> httpClientProvider;
    private final Provider<Application> applicationProvider;

    public DownloadStorage_Factory(Provider<UserPreferences> userPreferencesProvider, Provider<AssetManager> assetManagerProvider, Provider<Logger> loggerProvider, Provider<Single<OkHttpClient>> httpClientProvider, Provider<Application> applicationProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
        this.assetManagerProvider = assetManagerProvider;
        this.loggerProvider = loggerProvider;
        this.httpClientProvider = httpClientProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DownloadStorage get() {
        return new DownloadStorage(userPreferencesProvider.get(), assetManagerProvider.get(), loggerProvider.get(), httpClientProvider.get(), applicationProvider.get());
    }
}
