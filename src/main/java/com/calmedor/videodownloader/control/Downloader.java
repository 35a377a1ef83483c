/*
 * Keeps the user preferences and the application, both set once by the constructor; it declares no
 * other behaviour.
 */
package com.calmedor.videodownloader.control;

import android.app.Application;

import com.calmedor.videodownloader.settings.UserPreferences;

public class Downloader {
    private final UserPreferences userPreferences;
    private final Application application;

    public Downloader(UserPreferences userPreferences, Application application) {
        this.userPreferences = userPreferences;
        this.application = application;
    }
}
