/*
 * Marker interface with no members, implemented by HashMapStore.
 */
package com.calmedor.videodownloader.core.state;

public interface Store {}
