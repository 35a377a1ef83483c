package com.calmedor.videodownloader.view;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Implementation of {@link WebViewLoader} interface that does not load anything.
 */
public final class NoOpWebLoader implements WebViewLoader {
    /**
     * Leaves the WebView as it is; the headers are ignored.
     */
    @Override
    public void loadWithHeaders(@NonNull WebView webView, @NonNull Map<String,String> requestHeaders) {
        // Does nothing
    }
}
