// Stand-in for play-services-ads (com.google.android.gms.ads.AdRequest), which is not served here.
package com.google.android.gms.ads;

/**
 * The targeting of one ad request; the app sets nothing on it.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
