/*
 * Runs one download in steps on the given executor. connect sends a Range request to test the
 * server, then reuses saved range rows or plans new ones, and submits one download job per
 * unfinished range. Each job streams bytes into its own slice of the file. The job that brings
 * pending down to zero calls finish, which reports the outcome and removes the task through the
 * listener. pause and cancel only set stopState, which every read loop checks before each buffer.
 * Bytes from all jobs add up in downloaded, which is reported to config at most every 300 ms.
 */
package com.calmedor.videodownloader.studio.downloader.impl;

import com.calmedor.videodownloader.studio.database.ThreadInfo;
import com.calmedor.videodownloader.studio.database.ThreadInfoDao;
import com.calmedor.videodownloader.studio.downloader.DownloadException;
import com.calmedor.videodownloader.studio.downloader.DownloadNotification;
import com.calmedor.videodownloader.studio.downloader.DownloadOptions;
import com.calmedor.videodownloader.studio.downloader.base.DownloadTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Downloads notification.getTag() into notification.getFile()/getDescription(). A server that
 * answers ranges gets THREADS byte ranges in parallel; each range's progress is kept in the store
 * under key, so a later runner for the same key continues where this one stopped.
 */
public class DownloadRunner implements DownloadTask {
    private static final int THREADS = 3;
    /**
     * PAUSE and CANCEL come from the caller and FAIL from the first failing range; any value but
     * NONE stops every read loop, and finish picks the outcome from it.
     */
    private static final int NONE = 0, PAUSE = 1, CANCEL = 2, FAIL = 3;

    private final DownloadNotification notification;
    private final TaskConfig config;
    private final ExecutorService executor;
    private final ThreadInfoDao store;
    private final String key;
    private final DownloadTask.TaskListener listener;
    private final File file;
    private final AtomicLong downloaded = new AtomicLong();
    private volatile boolean running;
    private volatile int stopState = NONE;
    private long length;
    /**
     * Counts range jobs still running; it changes only under the instance lock, and the job that
     * brings it to zero calls finish.
     */
    private int pending;
    private Exception failure;
    private long lastProgress;

    public DownloadRunner(DownloadNotification notification, TaskConfig config, ExecutorService executor, ThreadInfoDao store, String key, DownloadOptions options, DownloadTask.TaskListener listener) {
        this.notification = notification;
        this.config = config;
        this.executor = executor;
        this.store = store;
        this.key = key;
        this.listener = listener;
        // The target is the notification's file taken as a folder, with its description as the
        // file name.
        this.file = new File(notification.getFile(), notification.getDescription().toString());
    }

    @Override
    public void start() {
        running = true;
        config.onStarted();
        executor.submit(this::connect);
    }

    @Override
    public void pause() {
        // A pause is ignored once any stop state is set, so it can't turn a cancel or a failure
        // into a pause; cancel, in contrast, replaces a pause.
        if (running && stopState == NONE) {
            stopState = PAUSE;
        }
    }

    @Override
    public void cancel() {
        if (running) {
            stopState = CANCEL;
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private void connect() {
        String url = notification.getTag();
        List<ThreadInfo> infos;
        boolean resumable;
        try {
            // The range "bytes=0-" asks for the whole body; a 206 answer shows the server honors
            // ranges, while 200 means it ignores them and the download can't be split or resumed.
            HttpURLConnection connection = open(url, "bytes=0-");
            int code = connection.getResponseCode();
            if (code >= 400) {
                connection.disconnect();
                throw new DownloadException(code, "HTTP " + code);
            }
            resumable = code == HttpURLConnection.HTTP_PARTIAL;
            length = connection.getContentLengthLong();
            String range = connection.getHeaderField("Content-Range");
            // For example, Content-Range "bytes 0-999/5000" gives length 5000, and a total of "*"
            // gives -1 for unknown.
            if (resumable && range != null && range.lastIndexOf('/') >= 0) {
                String total = range.substring(range.lastIndexOf('/') + 1).trim();
                length = total.equals("*") ? -1 : Long.parseLong(total);
            }
            connection.disconnect();
            config.onConnected(length, resumable);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            infos = store.getThreadInfos(key);
            // Saved rows are reused only if there are some, the partial file still exists and the
            // server takes ranges; otherwise the old rows and file are deleted and the ranges are
            // planned again from byte 0.
            if (infos.isEmpty() || !file.exists() || !resumable) {
                store.deleteByTag(key);
                file.delete();
                infos = new ArrayList<>();
                int count = resumable && length > 0 ? THREADS : 1;
                long size = Math.max(length, 0);
                for (int i = 0; i < count; i++) {
                    // With length 1000 and 3 threads each slice is 333 bytes: [0,333), [333,666)
                    // and [666,1000), so the last range also takes the remainder. An unknown or
                    // zero length gives a single range [0,0).
                    ThreadInfo info = new ThreadInfo(i, key, url, size / count * i, i == count - 1 ? size : size / count * (i + 1), 0);
                    store.insert(info);
                    infos.add(info);
                }
            }
        } catch (Exception e) {
            synchronized (this) {
                failure = e;
            }
            finish();
            return;
        }
        List<ThreadInfo> open = new ArrayList<>();
        for (ThreadInfo info : infos) {
            downloaded.addAndGet(info.getFinished());
            // Saved finished bytes are added to downloaded first, so progress resumes from the
            // stored totals. A range is open while its finished count is below its size; with an
            // unknown length every range counts as open, since its end says nothing.
            if (length <= 0 || info.getFinished() < info.getEnd() - info.getStart()) {
                open.add(info);
            }
        }
        synchronized (this) {
            // A pause or cancel that arrived during connect starts no jobs, and finish reports it
            // at once.
            pending = stopState == NONE ? open.size() : 0;
        }
        if (pending == 0) {
            finish();
            return;
        }
        for (ThreadInfo info : open) {
            final boolean ranged = resumable;
            executor.submit(() -> download(info, ranged));
        }
    }

    private HttpURLConnection open(String url, String range) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (range != null) {
            connection.setRequestProperty("Range", range);
        }
        return connection;
    }

    private void download(ThreadInfo info, boolean ranged) {
        Exception error = null;
        HttpURLConnection connection = null;
        try {
            long from = info.getStart() + info.getFinished();
            // Restarts at start plus finished; the Range end is inclusive, hence end minus 1. For
            // example, [333,666) with 100 bytes done asks for bytes=433-665. Without ranges the
            // plan was rebuilt, so reading starts at offset 0.
            connection = open(notification.getTag(), ranged ? "bytes=" + from + "-" + (info.getEnd() - 1) : null);
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new DownloadException(code, "HTTP " + code);
            }
            long lastSave = System.currentTimeMillis();
            try (InputStream in = connection.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // Each job opens its own RandomAccessFile and seeks to its own offset, so the
                // ranges write to separate parts of the same file at the same time.
                out.seek(from);
                byte[] buffer = new byte[8192];
                int read;
                // stopState is checked before each read, so a pause, a cancel or another range's
                // failure ends the loop after at most one more buffer.
                while (stopState == NONE && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    info.setFinished(info.getFinished() + read);
                    long now = System.currentTimeMillis();
                    // Saves the count at most once a second to limit database writes; the finally
                    // block then saves the exact count however the loop ends.
                    if (now - lastSave >= 1000) {
                        store.updateFinished(key, info.getId(), info.getFinished());
                        lastSave = now;
                    }
                    progress(downloaded.addAndGet(read));
                }
            }
        } catch (Exception e) {
            error = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            store.updateFinished(key, info.getId(), info.getFinished());
        }
        boolean last;
        synchronized (this) {
            // Only the first error is kept, and it sets FAIL only when no pause or cancel is
            // already in place, so a user's stop still decides the outcome in finish.
            if (error != null && failure == null) {
                failure = error;
                if (stopState == NONE) {
                    stopState = FAIL;
                }
            }
            last = --pending == 0;
        }
        if (last) {
            finish();
        }
    }

    private synchronized void progress(long done) {
        long now = System.currentTimeMillis();
        // Reports at most every 300 ms, but always when done reaches a known length, so the final
        // 100% gets through. For example, 500 of 1000 bytes gives 50, and an unknown length gives
        // 0.
        if (now - lastProgress >= 300 || done == length) {
            lastProgress = now;
            config.onProgress(done, length, length > 0 ? (int) (done * 100 / length) : 0);
        }
    }

    /**
     * The rows go before onCompleted, and the task leaves the manager after it, because the
     * observer reads both.
     */
    private void finish() {
        // Cancel is checked before pause and failure, so it overrides them: it deletes the rows
        // and the partial file so the next run starts fresh, while a pause keeps both for a
        // resume.
        if (stopState == CANCEL) {
            store.deleteByTag(key);
            file.delete();
            config.onReset();
        } else if (stopState == PAUSE) {
            config.onPaused();
        } else if (failure != null) {
            // Errors that are not DownloadException are wrapped with code 0, keeping their message
            // and cause.
            config.onFailed(failure instanceof DownloadException ? (DownloadException) failure : new DownloadException(0, failure.getMessage(), failure));
        } else {
            store.deleteByTag(key);
            config.onCompleted();
        }
        listener.removeTask(key, this);
        // running is cleared last, after the outcome callback has been dispatched and the task
        // removed.
        running = false;
    }
}
