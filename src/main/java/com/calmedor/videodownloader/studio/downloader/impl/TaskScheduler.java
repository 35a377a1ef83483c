/*
 * Posts each callback to the given Handler, so it runs later on that Handler's looper thread and
 * never inside the caller's call.
 */
package com.calmedor.videodownloader.studio.downloader.impl;

import android.os.Handler;

import com.calmedor.videodownloader.studio.downloader.base.TaskFactory;

public class TaskScheduler implements TaskFactory {
    private final Handler handler;

    public TaskScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void dispatch(Runnable runnable) {
        handler.post(runnable);
    }
}
