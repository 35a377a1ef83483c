/*
 * Contract for a download job that can be started, paused and canceled; TaskListener removes it by
 * key.
 */
package com.calmedor.videodownloader.studio.downloader.base;

public interface DownloadTask {
    void start();

    void pause();

    void cancel();

    boolean isRunning();

    interface TaskListener {
        void removeTask(String key, DownloadTask task);
    }
}
