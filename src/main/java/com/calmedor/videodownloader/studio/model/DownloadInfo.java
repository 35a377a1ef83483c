package com.calmedor.videodownloader.studio.model;

import android.webkit.URLUtil;

import com.calmedor.videodownloader.utils.AppSettings;
import com.calmedor.videodownloader.utils.Constants;

import java.io.Serializable;

/**
 * One download as the service, notifier and list see it. threadCount holds the state code
 * (0 reset, 1 started, 3 in progress, 4 paused, 5 failed, 6 completed), type the percent and path
 * the size text.
 */
public class DownloadInfo implements Serializable {
    private String url;
    private String fileName;
    private String localPath;
    private int threadCount;
    private int type;
    private String path;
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
        this.type = entry.getProgress();
        this.path = Constants.formatSizes(entry.getDownloadedSize(), entry.getTotalSize());
        this.threadCount = 4;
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

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
