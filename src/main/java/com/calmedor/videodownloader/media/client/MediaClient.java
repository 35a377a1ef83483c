/*
 * Wraps one OkHttpClient fixed at construction; it has no methods.
 */
package com.calmedor.videodownloader.media.client;

import okhttp3.OkHttpClient;

public class MediaClient {
    private final OkHttpClient client;

    public MediaClient(OkHttpClient client) {
        this.client = client;
    }
}
