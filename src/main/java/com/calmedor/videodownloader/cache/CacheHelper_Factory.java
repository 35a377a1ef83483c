/*
 * Makes a new CacheHelper on every get, asking the context provider each time; nothing is cached
 * here, so each caller gets its own helper.
 */
package com.calmedor.videodownloader.cache;

import android.content.Context;

import javax.inject.Provider;

public final class CacheHelper_Factory implements Provider<CacheHelper> {
    private final Provider<Context> contextProvider;

    public CacheHelper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CacheHelper get() {
        return new CacheHelper(contextProvider.get());
    }
}
