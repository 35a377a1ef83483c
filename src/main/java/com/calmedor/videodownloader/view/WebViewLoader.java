package com.calmedor.videodownloader.view;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Base loader class for WebViews with headers.
 */
public interface WebViewLoader {
    /**
     * Load the specified WebView with the given headers.
     *
     * @param webView WebView instance to be loaded
     * @param requestHeaders Map of the request headers
     */
    void loadWithHeaders(@NonNull WebView webView, @NonNull Map<String,String> requestHeaders);
}
