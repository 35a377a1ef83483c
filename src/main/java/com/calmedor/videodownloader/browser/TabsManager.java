package com.calmedor.videodownloader.browser;

import androidx.annotation.Nullable;

import com.calmedor.videodownloader.view.TabView;

/**
 * Holds the browser's tab; the screen shows one tab at a time.
 */
public final class TabsManager {
    @Nullable
    private TabView currentTab;

    @Nullable
    public TabView getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(@Nullable TabView tab) {
        currentTab = tab;
    }
}
