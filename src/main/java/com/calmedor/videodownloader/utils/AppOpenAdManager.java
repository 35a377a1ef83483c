/*
 * Loads, caches and shows one app open ad through the Google Mobile Ads SDK. loadAd requests an ad
 * only when no unexpired ad is held and no request is pending; the load callback stores the ad and
 * its load time, and isAdAvailable counts it valid for four hours. showAdIfAvailable shows the
 * held ad over an activity, or requests a new one when none is usable or one is already on screen.
 * An optional Listener hears each successful load and each way an ad becomes unusable.
 */
package com.calmedor.videodownloader.utils;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.calmedor.videodownloader.MyApplication;
import com.calmedor.videodownloader.R;

import java.util.Date;

public class AppOpenAdManager {
    private AppOpenAd appOpenAd = null;
    /**
     * Set by loadAd and cleared by either load callback, so only one request is in flight at a
     * time.
     */
    private boolean isLoadingAd = false;
    /**
     * Set when an ad reaches the screen and cleared on dismissal.
     */
    private boolean isShowingAd = false;
    private Listener listener;

    private long loadTime = 0;
    private com.google.android.gms.ads.FullScreenContentCallback fullScreenContentCallback;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private MyApplication myApplication;

    public AppOpenAdManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        fullScreenContentCallback =
                new com.google.android.gms.ads.FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the ad reference to null so you don't show the ad a second time.
                        appOpenAd = null;
                        isShowingAd = false;
                        if (listener != null) {
                            listener.onAdUnavailable();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        // The ad that failed is dropped, so the next loadAd call requests a fresh one.
                        appOpenAd = null;
                        if (listener != null) {
                            listener.onAdUnavailable();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;
                    }
                };
        // If this first load finishes before setListener is called, that listener never hears
        // onAdLoaded for it, because setListener's loadAd returns early once an ad is available.
        loadAd();
    }

    public void loadAd() {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isAdAvailable() || isLoadingAd) {
            return;
        }

        isLoadingAd = true;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                isLoadingAd = false;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAppOpenAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                isLoadingAd = false;
                if (listener != null) {
                    listener.onAdUnavailable();
                }
            }
        };
        com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
        String adUnitId = myApplication.getString(R.string.app_open_id_new);
        // Request an app open ad; the result arrives in loadCallback.
        AppOpenAd.load(myApplication, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        // A loaded ad counts as available for four hours.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    public void removeListener() {
        listener = null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        loadAd();
    }

    public void showAdIfAvailable(final Activity activity) {
        // The load started here only stores the ad; showing it needs another call once the ad
        // arrives.
        if (isShowingAd || !isAdAvailable()) {
            loadAd();
            return;
        }
        if (fullScreenContentCallback != null){
            appOpenAd.show(activity, fullScreenContentCallback);
        }

    }

    public interface Listener {
        void onAdLoaded();
        void onAdUnavailable();
    }
}
