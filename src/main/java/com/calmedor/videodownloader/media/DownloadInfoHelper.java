/*
 * Keeps five collaborators passed to its constructor: user preferences, an OkHttpClient, a
 * MediaClient, the application and a logger. It declares no methods, and each field is final, so
 * they stay fixed for the object's life and are never null-checked.
 */
package com.calmedor.videodownloader.media;

import android.app.Application;

import com.calmedor.videodownloader.logger.Logger;
import com.calmedor.videodownloader.media.client.MediaClient;
import com.calmedor.videodownloader.settings.UserPreferences;

import okhttp3.OkHttpClient;

public class DownloadInfoHelper {
    private final UserPreferences userPreferences;
    private final OkHttpClient okHttpClient;
    private final MediaClient mediaClient;
    private final Application application;
    private final Logger logger;

    public DownloadInfoHelper(UserPreferences userPreferences, OkHttpClient okHttpClient, MediaClient mediaClient, Application application, Logger logger) {
        this.userPreferences = userPreferences;
        this.okHttpClient = okHttpClient;
        this.mediaClient = mediaClient;
        this.application = application;
        this.logger = logger;
    }
}
