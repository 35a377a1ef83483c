package com.calmedor.videodownloader.studio.downloader;

/**
 * Start passes it into TaskConfig, which calls these on the main thread.
 */
public interface DownloadObserver {
    void onStarted();
    void onConnected(long size, boolean resumable);
    void onProgress(long downloaded, long total, int percent);
    void onCompleted();
    void onReset();
    void onPaused();
    void onFailed(DownloadException downloadException);
}
