/*
 * Clears every WebView cookie and then shows a confirmation on the settings screen, as a
 * no-argument callback that returns Unit.
 */
package com.calmedor.videodownloader.settings.activity;

import android.webkit.CookieManager;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.core.util.AppExtensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Removes every WebView cookie, then says so.
 */
final class ClearCookiesAction implements Function0<Unit> {
    private final SettingsActivity activity;

    ClearCookiesAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        // flush writes the cleared cookie state to storage at once instead of waiting for the
        // WebView's own later sync, so the removal holds even if the app stops right after.
        cookieManager.flush();
        AppExtensions.showMessage(activity, R.string.message_cookies_cleared);
        return Unit.INSTANCE;
    }
}
