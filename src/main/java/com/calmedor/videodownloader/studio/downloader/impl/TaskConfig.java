/*
 * Wraps a DownloadObserver so that each event a runner raises on its worker threads is posted
 * through the TaskFactory and reaches the observer on the dispatcher's thread; with TaskScheduler,
 * events arrive in the order they were posted to its Handler.
 */
package com.calmedor.videodownloader.studio.downloader.impl;

import com.calmedor.videodownloader.studio.downloader.DownloadException;
import com.calmedor.videodownloader.studio.downloader.DownloadObserver;
import com.calmedor.videodownloader.studio.downloader.base.TaskFactory;

/**
 * Hands each runner callback to the observer through the dispatcher.
 */
public class TaskConfig {
    private final TaskFactory dispatcher;
    private final DownloadObserver observer;

    public TaskConfig(TaskFactory dispatcher, DownloadObserver observer) {
        this.dispatcher = dispatcher;
        this.observer = observer;
    }

    public void onStarted() {
        dispatcher.dispatch(() -> observer.onStarted());
    }

    public void onConnected(final long size, final boolean resumable) {
        dispatcher.dispatch(() -> observer.onConnected(size, resumable));
    }

    public void onProgress(final long downloaded, final long total, final int percent) {
        // The counts are captured when the call is made, so the observer sees the values of that
        // moment even if the runner moves on before the posted task runs.
        dispatcher.dispatch(() -> observer.onProgress(downloaded, total, percent));
    }

    public void onCompleted() {
        dispatcher.dispatch(() -> observer.onCompleted());
    }

    public void onPaused() {
        dispatcher.dispatch(() -> observer.onPaused());
    }

    public void onReset() {
        dispatcher.dispatch(() -> observer.onReset());
    }

    public void onFailed(final DownloadException e) {
        dispatcher.dispatch(() -> observer.onFailed(e));
    }
}
