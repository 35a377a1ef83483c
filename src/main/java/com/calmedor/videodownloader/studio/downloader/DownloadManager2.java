/*
 * Keeps a process-wide registry of download tasks, keyed by the hash of a caller's tag, and turns
 * stored per-thread progress rows into summary records. init must run before start, delete or
 * getDownloadInfoList, because it creates the store, the thread pool shared by all runners and the
 * scheduler that delivers callbacks through a main-thread handler. start creates a DownloadRunner,
 * records it in the map and passes this manager in as its DownloadTask.TaskListener. cancel and
 * pause drop the entry right away in the caller's thread, while removeTask, cancelAll and pauseAll
 * post their work to the main thread.
 */
package com.calmedor.videodownloader.studio.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calmedor.videodownloader.studio.downloader.base.DownloadTask;
import com.calmedor.videodownloader.studio.downloader.base.TaskFactory;
import com.calmedor.videodownloader.studio.database.ThreadInfo;
import com.calmedor.videodownloader.studio.database.ThreadInfoDao;
import com.calmedor.videodownloader.studio.downloader.impl.DownloadRunner;
import com.calmedor.videodownloader.studio.downloader.impl.TaskConfig;
import com.calmedor.videodownloader.studio.downloader.impl.TaskScheduler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager2 implements DownloadTask.TaskListener {
    private static DownloadManager2 instance;
    private ExecutorService executor;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadOptions options;
    private TaskFactory dispatcher;
    private ThreadInfoDao store;
    /**
     * Insertion-ordered map from hashed tag key to task; start treats a null value as a free slot.
     */
    private Map<String, DownloadTask> tasks = new LinkedHashMap<>();

    private DownloadManager2() {
    }

    /**
     * Creates the singleton lazily with double-checked locking on the class.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Once the executor exists, later calls do nothing, so the first context passed in is the
        // one the store keeps.
        if (executor != null) return;
        options = new DownloadOptions();
        store = ThreadInfoDao.getInstance(context);
        // At most 10 worker threads are shared by all runners; extra work waits in the pool's
        // queue.
        executor = Executors.newFixedThreadPool(10);
        dispatcher = new TaskScheduler(mainHandler);
    }

    public void removeTask(String label, DownloadTask task) {
        // The removal is posted to the main thread, so it happens after the current main-thread
        // message rather than during this call.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (tasks.containsKey(label)) {
                    tasks.remove(label);
                }
            }
        });
    }

    public void delete(String tag) {
        Objects.requireNonNull(tag, "Tag can't be null!");
        // Deletes the persisted rows under the same hashed key that start uses; any live task in
        // the map is left as it is.
        store.deleteByTag(String.valueOf(tag.hashCode()));
    }

    public List<DownloadInfo> getDownloadInfoList() {
        List<ThreadInfo> threadInfoList = store.getAll();
        if (threadInfoList.isEmpty()) {
            return new ArrayList<>();
        }
        // Walks the rows through a set; for each element, the inner loop gathers every row with
        // the same tag and sums them into one record.
        Set<ThreadInfo> distinctTags = new HashSet<>(threadInfoList);
        List<DownloadInfo> downloads = new ArrayList<>();
        for (ThreadInfo threadInfo : distinctTags) {
            String tag = threadInfo.getTag();
            List<ThreadInfo> threadInfos = new ArrayList<>();
            for (ThreadInfo queueInfo : threadInfoList) {
                if (queueInfo.getTag().equals(tag)) {
                    threadInfos.add(queueInfo);
                }
            }
            if (!threadInfos.isEmpty()) {
                long finished = 0;
                long total = 0;
                for (ThreadInfo queueInfo : threadInfos) {
                    finished += queueInfo.getFinished();
                    // Total is the sum of end - start over the rows. For example, ranges 0–100 and
                    // 100–200 with 30 and 20 finished give 50 of 200, so 50 × 100 / 200 = 25
                    // percent.
                    total += queueInfo.getEnd() - queueInfo.getStart();
                }
                // Multiplying before dividing keeps integer precision; a non-positive total yields
                // 0 instead of dividing by zero.
                int progress = total > 0 ? (int) (finished * 100 / total) : 0;
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.setDownloadedSize(finished);
                downloadInfo.setTotalSize(total);
                downloadInfo.setProgress(progress);
                downloadInfo.setName(threadInfo.getUri());
                downloads.add(downloadInfo);
            }
        }
        return downloads;
    }

    public void start(final DownloadNotification notification, final String tag, final DownloadObserver observer) {
        Objects.requireNonNull(tag, "Tag can't be null!");
        // The key is the tag's hashCode as a string, so tag "a" becomes "97"; tags with equal
        // hashes map to the same key.
        final String key = String.valueOf(tag.hashCode());
        boolean start = false;
        if (tasks.containsKey(key)) {
            DownloadTask existingTask = tasks.get(key);
            if (existingTask != null) {
                // A registered task that is not running throws; a running one is left alone and no
                // new runner starts.
                if (!existingTask.isRunning()) {
                    throw new IllegalStateException("Downloader instance with same tag has not been destroyed!");
                }
            } else {
                start = true;
            }
        } else {
            start = true;
        }
        if (start) {
            final TaskConfig config = new TaskConfig(dispatcher, observer);
            DownloadRunner task = new DownloadRunner(notification, config, executor, store, key, options, this);
            tasks.put(key, task);
            task.start();
        }
    }


    public void cancel(String tag) {
        Objects.requireNonNull(tag, "Tag can't be null!");
        String key = String.valueOf(tag.hashCode());
        if (tasks.containsKey(key)) {
            DownloadTask task = tasks.get(key);
            if (task != null) {
                task.cancel();
            }
            // The entry is dropped even when its value is null, so a later start with this tag
            // creates a fresh runner.
            tasks.remove(key);
        }
    }

    public void cancelAll() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread and leaves every entry in the map; only running tasks
                // are cancelled.
                for (DownloadTask task : tasks.values()) {
                    if (task != null && task.isRunning()) {
                        task.cancel();
                    }
                }
            }
        });
    }

    public void pause(String tag) {
        Objects.requireNonNull(tag, "Tag can't be null!");
        String key = String.valueOf(tag.hashCode());
        if (tasks.containsKey(key)) {
            DownloadTask task = tasks.get(key);
            // Only a running task is paused, but the entry is removed either way.
            if (task != null && task.isRunning()) {
                task.pause();
            }
            tasks.remove(key);
        }
    }

    public void pauseAll() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadTask task : tasks.values()) {
                    if (task != null && task.isRunning()) {
                        task.pause();
                    }
                }
            }
        });
    }

    public int getTaskCount() {
        return tasks.size();
    }
}
