/*
 * Shared singleton MediaScannerConnection listener whose completion callback ignores the path and
 * URI it receives.
 */
package com.calmedor.videodownloader.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final NoOpScanListener INSTANCE = new NoOpScanListener();

    /**
     * Private, so INSTANCE is the only one.
     */
    private NoOpScanListener() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
