/*
 * Runs once storage permission is granted. It resets the key_download setting and the badge_finish
 * preference to 0, opens DownloadActivity and posts a no-op listener on the shared EventBus. A
 * denial does nothing here.
 */
package com.calmedor.videodownloader.browser.activity;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.gun0912.tedpermission.PermissionListener;
import com.calmedor.videodownloader.studio.DownloadActivity;
import com.calmedor.videodownloader.utils.AppSettings;
import com.calmedor.videodownloader.utils.event.EventBus;

import java.util.List;

public final class DownloadPermissionCallback implements PermissionListener {
    final BrowserActivity activity;

    @Override
    public void onPermissionGranted() {
        // The two values live in different stores: one goes through AppSettings, the other into
        // the default shared preferences, written with the asynchronous apply.
        AppSettings.setSharedInt(activity, "key_download", 0);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("badge_finish", 0).apply();
        Intent intent = new Intent(activity, DownloadActivity.class);
        intent.putExtra("is_download", 102);
        activity.startActivity(intent);
        EventBus.getInstance().post(NoOpCallback.INSTANCE);
    }

    DownloadPermissionCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {}
}
