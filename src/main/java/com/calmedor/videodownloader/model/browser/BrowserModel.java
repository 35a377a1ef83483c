/*
 * Holds the application, user preferences, a repository and a d_2 value, all final and set once.
 * Its DownloadRepository is the data.repository class, not the downloads package class of the same
 * name.
 */
package com.calmedor.videodownloader.model.browser;

import android.app.Application;

import com.calmedor.videodownloader.data.repository.DownloadRepository;
import com.calmedor.videodownloader.settings.UserPreferences;

import e.c.b.d_2;

public class BrowserModel {
    private final Application application;
    private final UserPreferences userPreferences;
    private final DownloadRepository repository;
    private final d_2 d;

    public BrowserModel(Application application, UserPreferences userPreferences, DownloadRepository repository, d_2 d) {
        this.application = application;
        this.userPreferences = userPreferences;
        this.repository = repository;
        this.d = d;
    }
}
