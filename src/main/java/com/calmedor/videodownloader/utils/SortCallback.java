/*
 * An interface with no methods; applySortSelection casts non-null callbacks to
 * VideosFragmentCallback.
 */
package com.calmedor.videodownloader.utils;

public interface SortCallback {
}
