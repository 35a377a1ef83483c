package com.calmedor.videodownloader.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * One browser tab; the tab is its own WebView.
 */
public class TabView extends WebView {

    public TabView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public WebView getWebView() {
        return this;
    }
}
