/*
 * Stores the application and a logger given at construction; it has no methods, and both fields
 * stay fixed.
 */
package com.calmedor.videodownloader.provider;

import android.app.Application;

import com.calmedor.videodownloader.logger.Logger;

public class DownloadModule {
    private final Application application;
    private final Logger logger;

    public DownloadModule(Application application, Logger logger) {
        this.application = application;
        this.logger = logger;
    }
}
