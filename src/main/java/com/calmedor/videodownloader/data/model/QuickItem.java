package com.calmedor.videodownloader.data.model;

import androidx.annotation.DrawableRes;

/**
 * A quick-site shortcut: title and icon shown by QuickAdapter, url opened on tap.
 */
public final class QuickItem {
    private final String title;
    private final String url;
    @DrawableRes
    private final int iconRes;

    public QuickItem(String title, String url, @DrawableRes int iconRes) {
        this.title = title;
        this.url = url;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }
}
