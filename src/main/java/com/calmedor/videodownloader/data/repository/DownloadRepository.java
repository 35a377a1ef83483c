/*
 * Keeps the application it was given and declares no other behaviour.
 */
package com.calmedor.videodownloader.data.repository;

import android.app.Application;

public class DownloadRepository {
    private final Application application;

    public DownloadRepository(Application application) {
        this.application = application;
    }
}
