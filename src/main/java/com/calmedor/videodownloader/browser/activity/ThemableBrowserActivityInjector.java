package com.calmedor.videodownloader.browser.activity;

import com.calmedor.videodownloader.settings.UserPreferences;

/**
 * Writes the protected preferences field of {@link ThemableBrowserActivity} for the app component.
 */
public final class ThemableBrowserActivityInjector {

    public static void injectUserPreferences(ThemableBrowserActivity activity, UserPreferences userPreferences) {
        activity.userPreferences = userPreferences;
    }
}
