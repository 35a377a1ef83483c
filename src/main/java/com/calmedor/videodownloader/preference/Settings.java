/*
 * Wraps the SharedPreferences given at construction; it has no methods that read or write them.
 */
package com.calmedor.videodownloader.preference;

import android.content.SharedPreferences;

public class Settings {
    private final SharedPreferences preferences;

    public Settings(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
