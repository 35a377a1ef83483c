/*
 * Keeps the context it was given and declares no other behaviour.
 */
package com.calmedor.videodownloader.cache;

import android.content.Context;

public class CacheHelper {
    private final Context context;

    public CacheHelper(Context context) {
        this.context = context;
    }
}
