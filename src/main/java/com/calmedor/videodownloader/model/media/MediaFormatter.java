/*
 * Stores a d_2 value, the application and a NetworkHelper, each final and assigned once by the
 * constructor; it declares no methods.
 */
package com.calmedor.videodownloader.model.media;

import android.app.Application;

import com.calmedor.videodownloader.data.network.NetworkHelper;

import e.c.b.d_2;

public class MediaFormatter {
    private final d_2 d;
    private final Application application;
    private final NetworkHelper networkHelper;

    public MediaFormatter(d_2 d, Application application, NetworkHelper networkHelper) {
        this.d = d;
        this.application = application;
        this.networkHelper = networkHelper;
    }
}
