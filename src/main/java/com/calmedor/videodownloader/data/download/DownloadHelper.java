/*
 * Keeps the application it was given and declares no other behaviour.
 */
package com.calmedor.videodownloader.data.download;

import android.app.Application;

public class DownloadHelper {
    private final Application application;

    public DownloadHelper(Application application) {
        this.application = application;
    }
}
