package com.calmedor.videodownloader.view;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Implementation of {@link WebViewLoader} interface responsible for loading web page URL.
 */
public final class UrlWebLoader implements WebViewLoader {

    /**
     * Fixed at construction, so every call loads the same URL.
     */
    @NonNull
    private final String url;

    /**
     * Constructor of <tt>UrlWebLoader</tt>.
     *
     * @param url Web page URL
     */
    public UrlWebLoader(@NonNull String url) {
        this.url = url;
    }

    @Override
    public void loadWithHeaders(@NonNull final WebView webView, @NonNull final Map<String,String> requestHeaders) {
        // The headers are added to this one request.
        webView.loadUrl(url, requestHeaders);
    }
}
