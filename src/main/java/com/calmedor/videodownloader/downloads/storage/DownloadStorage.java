/*
 * Stores user preferences, the asset manager, a logger, the application and an HTTP client wrapped
 * in a Single; it has no methods. Because the field is a Single<OkHttpClient>, code using it must
 * subscribe to obtain the client rather than call it directly.
 */
package com.calmedor.videodownloader.downloads.storage;

import android.app.Application;
import android.content.res.AssetManager;

import com.calmedor.videodownloader.logger.Logger;
import com.calmedor.videodownloader.settings.UserPreferences;

import io.reactivex.Single;

import okhttp3.OkHttpClient;

public class DownloadStorage {
    private final UserPreferences userPreferences;
    private final AssetManager assetManager;
    private final Logger logger;
    private final Single<OkHttpClient> httpClient;
    private final Application application;

    public DownloadStorage(UserPreferences userPreferences, AssetManager assetManager, Logger logger, Single<OkHttpClient> httpClient, Application application) {
        this.userPreferences = userPreferences;
        this.assetManager = assetManager;
        this.logger = logger;
        this.httpClient = httpClient;
        this.application = application;
    }
}
