/*
 * Base activity that follows the user's night mode setting. It records the setting at creation
 * and, on each resume, restarts itself if the setting has changed since. It also calls
 * onWindowRefocused once per resume, on the first time the window gains focus after it.
 */
package com.calmedor.videodownloader.browser.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calmedor.videodownloader.MyApplication;
import com.calmedor.videodownloader.settings.UserPreferences;

public abstract class ThemableBrowserActivity extends AppCompatActivity {

    protected UserPreferences userPreferences;

    private boolean resumed;
    /**
     * Replaced in onCreate from the stored setting.
     */
    private boolean nightMode = true;

    protected final UserPreferences getUserPreferences() {
        return userPreferences;
    }

    /**
     * Called when the activity is visible for the first time after being resumed.
     */
    protected void onWindowRefocused() {}

    /**
     * Recreates the activity by finishing it and starting it again.
     */
    protected final void recreateActivity() {
        finish();
        // Finishing first and then starting a fresh instance of the runtime class makes the new
        // instance read the current setting in its onCreate.
        startActivity(new Intent(this, getClass()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before the next line, which reads userPreferences.
        MyApplication.requireAppComponent().injectThemableBrowserActivity(this);
        nightMode = userPreferences.getNightModeEnabled();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        boolean nextNightMode = userPreferences.getNightModeEnabled();
        if (nightMode != nextNightMode) {
            recreateActivity();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && resumed) {
            resumed = false;
            onWindowRefocused();
        }
    }
}
