/*
 * Holds a final VideosFragment reference and is typed as a SortCallback, so it can be passed
 * wherever one is expected.
 */
package com.calmedor.videodownloader.studio.fragment;

import com.calmedor.videodownloader.utils.SortCallback;

public final class VideosFragmentCallback implements SortCallback{

    public final VideosFragment fragment;


    public VideosFragmentCallback(VideosFragment fragment) {
        this.fragment = fragment;
    }
}
