/*
 * Builds a new FileStorage on each get around whatever preferences the provider gives; which
 * preferences file that is depends on the provider passed in.
 */
package com.calmedor.videodownloader.data.file;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class FileStorage_Factory implements Provider<FileStorage> {
    private final Provider<SharedPreferences> preferencesProvider;

    public FileStorage_Factory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public FileStorage get() {
        return new FileStorage(preferencesProvider.get());
    }
}
