/*
 * get() returns a new DownloadManagerProvider on each call and create() returns a new factory, so
 * nothing is shared between callers and no dependencies are needed.
 */
package com.calmedor.videodownloader.downloads;

import javax.inject.Provider;

public final class DownloadManagerProvider_Factory implements Provider<DownloadManagerProvider> {
    @Override
    public DownloadManagerProvider get() {
        return new DownloadManagerProvider();
    }

    public static DownloadManagerProvider_Factory create() {
        return new DownloadManagerProvider_Factory();
    }
}
