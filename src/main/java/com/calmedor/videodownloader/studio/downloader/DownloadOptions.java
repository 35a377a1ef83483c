package com.calmedor.videodownloader.studio.downloader;

/**
 * Holds no settings. Init creates a fresh instance each time.
 */
public class DownloadOptions {

    public DownloadOptions() {
    }
}
