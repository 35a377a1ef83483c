package com.calmedor.videodownloader.utils.queue;

import com.calmedor.videodownloader.browser.activity.QueueStatus;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Process-wide FIFO record of the status each started download was queued with.
 */
public final class TaskQueue {
    private static final TaskQueue INSTANCE = new TaskQueue();
    private final ConcurrentLinkedQueue<QueueStatus> queue = new ConcurrentLinkedQueue<>();

    public static TaskQueue getInstance() {
        return INSTANCE;
    }

    public void enqueue(QueueStatus status) {
        queue.add(status);
    }
}
