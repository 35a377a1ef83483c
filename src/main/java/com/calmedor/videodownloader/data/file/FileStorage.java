/*
 * Keeps the shared preferences it was given and declares no other behaviour.
 */
package com.calmedor.videodownloader.data.file;

import android.content.SharedPreferences;

public class FileStorage {
    private final SharedPreferences preferences;

    public FileStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
