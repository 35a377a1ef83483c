/*
 * Keeps the application it was given and declares no other behaviour.
 */
package com.calmedor.videodownloader.data.file;

import android.app.Application;

public class FileHelper {
    private final Application application;

    public FileHelper(Application application) {
        this.application = application;
    }
}
