/*
 * Holds the changing state of one download, and is Serializable so it can travel as an intent
 * extra, as the download-service start does. The URL is fixed at construction and every other
 * field is set by whoever tracks the download. The URL constructor guesses a file name from the
 * URL alone. The second constructor turns a stored downloader entry into a paused row, with its
 * folder from the app settings and its size text from the downloaded and total byte counts.
 */
package com.calmedor.videodownloader.studio.model;

import android.webkit.URLUtil;

import com.calmedor.videodownloader.utils.AppSettings;
import com.calmedor.videodownloader.utils.Constants;

import java.io.Serializable;

/**
 * One download as the service, notifier and list see it. state holds the state code
 * (0 reset, 1 started, 3 in progress, 4 paused, 5 failed, 6 completed).
 */
public class DownloadInfo implements Serializable {
    private String url;
    private String fileName;
    private String localPath;
    private int state;
    private int progress;
    private String sizeText;
    /**
     * Total size in bytes; it stays 0 until something sets it.
     */
    private long size;

    public DownloadInfo(String url) {
        this.url = url;
        this.fileName = URLUtil.guessFileName(url, null, null);
    }

    /**
     * A stored, unfinished download: shown as paused until its runner reports.
     */
    public DownloadInfo(com.calmedor.videodownloader.studio.downloader.DownloadInfo entry) {
        this(entry.getName());
        this.localPath = AppSettings.getDownloadDir();
        this.size = entry.getTotalSize();
        this.progress = entry.getProgress();
        // Downloaded and total bytes joined as text, e.g. 1572864 of 3145728 bytes gives "1.5
        // MB/3.0 MB".
        this.sizeText = Constants.formatSizes(entry.getDownloadedSize(), entry.getTotalSize());
        // Code 4 is paused, so the row offers to resume until a runner posts a newer state.
        this.state = 4;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSizeText() {
        return sizeText;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
