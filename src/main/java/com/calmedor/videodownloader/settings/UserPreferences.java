package com.calmedor.videodownloader.settings;

import android.content.SharedPreferences;

import com.calmedor.videodownloader.cache.CacheHelper;

/**
 * The user's choices from the settings screen, kept in the injected SharedPreferences.
 */
public class UserPreferences {
    private static final String HIDE_ADS = "cb_ads";
    private static final String SEARCH = "search_choice";
    private static final String SUGGESTIONS = "suggestion_choice";
    private static final String NIGHT_MODE = "theme";

    private final SharedPreferences preferences;

    public UserPreferences(SharedPreferences preferences, CacheHelper cacheHelper) {
        this.preferences = preferences;
    }

    public boolean getNightModeEnabled() {
        return preferences.getBoolean(NIGHT_MODE, true);
    }

    public boolean getHideAds() {
        return preferences.getBoolean(HIDE_ADS, false);
    }

    public void setHideAds(boolean hideAds) {
        preferences.edit().putBoolean(HIDE_ADS, hideAds).apply();
    }

    /** Index into the settings screen's list of search engines; 0 is Google. */
    public int getSearchChoice() {
        return preferences.getInt(SEARCH, 0);
    }

    public void setSearchChoice(int choice) {
        preferences.edit().putInt(SEARCH, choice).apply();
    }

    /** Ordinal of a SearchEngineType; 1 is Google. */
    public int getSuggestionChoice() {
        return preferences.getInt(SUGGESTIONS, 1);
    }

    public void setSuggestionChoice(int choice) {
        preferences.edit().putInt(SUGGESTIONS, choice).apply();
    }
}
