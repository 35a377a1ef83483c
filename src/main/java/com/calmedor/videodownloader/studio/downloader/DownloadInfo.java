/*
 * Mutable holder for one download: source url, display name, target file, byte counts and a
 * percent progress. The url and file can only be set through the three-argument constructor.
 * DownloadManager2.getDownloadInfoList uses the empty constructor and fills sizes, progress and
 * name through setters, so url and file stay null there.
 */
package com.calmedor.videodownloader.studio.downloader;

import java.io.File;

public class DownloadInfo {
    private File file;
    private long downloadedSize;
    private String url;
    private String name;
    /**
     * Percentage computed by the manager as downloadedSize × 100 / totalSize, or 0 when totalSize
     * is not positive.
     */
    private int progress;
    private long totalSize;

    public DownloadInfo() {
    }

    public DownloadInfo(String url, String name, File file) {
        this.url = url;
        this.name = name;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getUrl() {
        return url;
    }

    public int getProgress() {
        return progress;
    }

    public String getName() {
        return name;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setName(String name) {
        this.name = name;
    }
}
