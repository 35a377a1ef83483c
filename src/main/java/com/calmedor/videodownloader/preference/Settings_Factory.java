/*
 * Provider that resolves SharedPreferences only inside get() and wraps them in a new Settings on
 * every call, so no Settings instance is reused.
 */
package com.calmedor.videodownloader.preference;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class Settings_Factory implements Provider<Settings> {
    private final Provider<SharedPreferences> preferencesProvider;

    public Settings_Factory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Settings get() {
        return new Settings(preferencesProvider.get());
    }
}
