/*
 * Store implementation that StoreProvider hands out; it exposes no members.
 */
package com.calmedor.videodownloader.core.state;

import java.util.HashMap;

public final class HashMapStore implements Store {
    public HashMapStore() {
        new HashMap<>();
    }
}
