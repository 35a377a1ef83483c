/*
 * Lives in the preference package but builds settings.UserPreferences. Each get() resolves both
 * providers and returns a new instance that reads and writes through the SharedPreferences it
 * receives, so instances given the same preferences see each other's changes.
 */
package com.calmedor.videodownloader.preference;

import android.content.SharedPreferences;

import com.calmedor.videodownloader.cache.CacheHelper;
import com.calmedor.videodownloader.settings.UserPreferences;

import javax.inject.Provider;

public final class UserPreferences_Factory implements Provider<UserPreferences> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<CacheHelper> cacheHelperProvider;

    public UserPreferences_Factory(Provider<SharedPreferences> preferencesProvider, Provider<CacheHelper> cacheHelperProvider) {
        this.preferencesProvider = preferencesProvider;
        this.cacheHelperProvider = cacheHelperProvider;
    }

    @Override
    public UserPreferences get() {
        return new UserPreferences(preferencesProvider.get(), cacheHelperProvider.get());
    }
}
