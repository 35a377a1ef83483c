/*
 * Holds the user preferences in a public field and declares no behaviour.
 */
package com.calmedor.videodownloader.browser.fragment;

import com.calmedor.videodownloader.settings.UserPreferences;

public class WebPageTab {
    public UserPreferences userPreferences;
}
