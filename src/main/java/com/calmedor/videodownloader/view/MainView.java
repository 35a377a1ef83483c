/*
 * Groups user preferences with a NotificationView and a SearchView, all passed to the constructor
 * and kept in private final fields for this object's lifetime.
 */
package com.calmedor.videodownloader.view;

import com.calmedor.videodownloader.settings.UserPreferences;

public class MainView {
    private final UserPreferences userPreferences;
    private final NotificationView notificationView;
    private final SearchView searchView;

    public MainView(UserPreferences userPreferences, NotificationView notificationView, SearchView searchView) {
        this.userPreferences = userPreferences;
        this.notificationView = notificationView;
        this.searchView = searchView;
    }
}
