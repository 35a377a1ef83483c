/*
 * Keeps the application it was given and declares no other behaviour.
 */
package com.calmedor.videodownloader.data.network;

import android.app.Application;

public class NetworkHelper {
    private final Application application;

    public NetworkHelper(Application application) {
        this.application = application;
    }
}
