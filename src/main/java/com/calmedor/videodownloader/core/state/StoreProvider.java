/*
 * Injection provider whose get returns a new HashMapStore on every call, while getInstance returns
 * one shared provider.
 */
package com.calmedor.videodownloader.core.state;

public final class StoreProvider implements javax.inject.Provider {
    @Override
    public Object get() {
        return new HashMapStore();
    }

    public static StoreProvider getInstance() {
        return Holder.instance;
    }

    /**
     * Holder's class is initialized on the first getInstance call, so the shared provider is
     * created then, once.
     */
    private static final class Holder {
        private static final StoreProvider instance = new StoreProvider();
    }
}
