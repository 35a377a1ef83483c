/*
 * Loads the generated home page into a WebView. The page factory builds the page and emits its
 * URL; that work is subscribed on the disk scheduler and its result is observed on the foreground
 * scheduler. The request headers passed to loadWithHeaders go to the WebView together with that
 * URL.
 */
package com.calmedor.videodownloader.view;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.calmedor.videodownloader.page.home.HomePageFactory;

import java.util.Map;

import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

/**
 * Builds the home page on the disk scheduler and loads it into the WebView on the foreground one.
 */
public class BaseHomePagePresenter implements WebViewLoader {
    @NonNull
    private final HomePageFactory homePageFactory;
    @NonNull
    private final Scheduler diskScheduler;
    @NonNull
    private final Scheduler foregroundScheduler;

    public BaseHomePagePresenter(@NonNull HomePageFactory homePageFactory, @NonNull Scheduler diskScheduler, @NonNull Scheduler foregroundScheduler) {
        this.homePageFactory = homePageFactory;
        this.diskScheduler = diskScheduler;
        this.foregroundScheduler = foregroundScheduler;
    }

    @Override
    public void loadWithHeaders(@NonNull final WebView webView, @NonNull final Map<String, String> requestHeaders) {
        // Building runs off the foreground thread; only the emitted URL crosses back to it.
        homePageFactory.buildPage()
                .subscribeOn(diskScheduler)
                .observeOn(foregroundScheduler)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) {
                        // This runs on the foreground scheduler because WebView methods must be
                        // called on the thread that owns the view.
                        webView.loadUrl(url, requestHeaders);
                    }
                });
    }
}
