/*
 * Holds small static helpers for screens; showMessage shows a string resource as a short toast
 * over the given activity.
 */
package com.calmedor.videodownloader.core.util;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Small helpers shared by the screens.
 */
public final class AppExtensions {

    public static void showMessage(Activity activity, @StringRes int message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
