package com.calmedor.videodownloader.studio.model;

/**
 * A row of the downloads list, and the event that carries a download's new state.
 */
public class DownloadItem {
    private final DownloadInfo downloadInfo;

    public DownloadItem(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadItem(com.calmedor.videodownloader.studio.downloader.DownloadInfo entry) {
        this(new DownloadInfo(entry));
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }
}
