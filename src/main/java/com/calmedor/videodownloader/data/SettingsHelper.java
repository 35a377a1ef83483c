package com.calmedor.videodownloader.data;

import android.app.Activity;

/**
 * Kept by the settings screen for the screen it serves.
 */
public class SettingsHelper {
    private final Activity activity;

    public SettingsHelper(Activity activity) {
        this.activity = activity;
    }
}
