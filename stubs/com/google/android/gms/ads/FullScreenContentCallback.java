// Stand-in for play-services-ads (com.google.android.gms.ads.FullScreenContentCallback), which is not served here.
package com.google.android.gms.ads;

/**
 * Hears what happens to a full-screen ad once it is shown.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
