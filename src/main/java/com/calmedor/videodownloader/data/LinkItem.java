/*
 * Abstract base for link-like records carrying a URL and a title; the bookmark, history and
 * suggestion subclasses override both getters.
 */
package com.calmedor.videodownloader.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LinkItem {
    private final String title;
    private final String url;

    public LinkItem(String url, String title, DefaultConstructorMarker marker) {
        this.url = url;
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }
}
