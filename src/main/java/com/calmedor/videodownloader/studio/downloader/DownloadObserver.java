package com.calmedor.videodownloader.studio.downloader;

/**
 * Declares no methods. Start accepts it only to pass into TaskConfig.
 */
public interface DownloadObserver {
}
