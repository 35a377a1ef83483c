package com.calmedor.videodownloader.studio.fragment;

/**
 * Each call runs the fragment's loadDownloads through Observable.create and returns that result.
 */
public final class FragmentResultCallable implements rx.functions.Func0 {

    public final DownloadListFragment fragment;

    @Override
    public final Object call() {
        return rx.Observable.<java.util.List<com.calmedor.videodownloader.studio.model.DownloadItem>>create(fragment::loadDownloads);
    }

    public FragmentResultCallable(DownloadListFragment fragment) {
        this.fragment = fragment;
    }
}
