/*
 * Keeps the application it was given and declares no other behaviour.
 */
package com.calmedor.videodownloader.data.database;

import android.app.Application;

public class LightningDatabase {
    private final Application application;

    public LightningDatabase(Application application) {
        this.application = application;
    }
}
