package com.calmedor.videodownloader.studio.downloader.base;

/**
 * Runs observer callbacks on the thread the downloads report to.
 */
public interface TaskFactory {
    void dispatch(Runnable runnable);
}
