/*
 * Tracks one download through its lifecycle. Each callback updates the shared DownloadInfo model,
 * posts it as a DownloadItem on the injected EventBus, and updates one notification whose id is
 * the download URL's hashCode. onStarted must run first for any notification to appear, because
 * only it creates a builder: the platform Notification.Builder from NotificationHelper on Android
 * O and later, or a NotificationCompat.Builder before that. Every later callback skips whichever
 * builder is null. onCompleted also renames the partial file, updates badge and counter
 * preferences, sends a stop action to the download service when no downloads remain, and asks the
 * media scanner to index the result.
 */
package com.calmedor.videodownloader.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.preference.PreferenceManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.notification.NotificationHelper;
import com.calmedor.videodownloader.service.DownloadService;
import com.calmedor.videodownloader.studio.DownloadActivity;
import com.calmedor.videodownloader.studio.downloader.DownloadException;
import com.calmedor.videodownloader.studio.downloader.DownloadManager2;
import com.calmedor.videodownloader.studio.downloader.DownloadObserver;
import com.calmedor.videodownloader.studio.model.DownloadInfo;
import com.calmedor.videodownloader.studio.model.DownloadItem;
import com.calmedor.videodownloader.studio.model.DownloadRecord;
import com.calmedor.videodownloader.utils.AppSettings;
import com.calmedor.videodownloader.utils.Constants;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Observer for one download. It mirrors each callback into the DownloadInfo model, posts it on the
 * event bus and updates a progress notification. Its state codes are: 1 started, 3
 * in progress, 4 paused, 5 failed, 6 completed, 0 reset.
 */
public class DownloadNotifier implements DownloadObserver {
    /**
     * Set only by onStarted on Android O and later; null means no platform notification exists for
     * this download.
     */
    private Notification.Builder builder;
    /**
     * Set only by onStarted below Android O and shown through notificationManager; null means no
     * compat notification exists.
     */
    private NotificationCompat.Builder compatBuilder;
    /**
     * Counts completions handled by this instance. The badge, counter and service-stop block in
     * onCompleted runs only while this is 0, so repeated onCompleted calls don't count a download
     * twice.
     */
    private int completionCount;
    private Context context;
    /**
     * Model mutated in place by each callback; onConnected changes it without posting, and
     * onProgress posts only when its throttle allows.
     */
    private DownloadInfo download;
    private EventBus eventBus;
    /**
     * DownloadManager2 singleton, initialised with the context in the constructor and read in
     * onCompleted for the downloads still listed.
     */
    private DownloadManager2 historyStore;
    /**
     * Time of the last progress post in milliseconds; 0 until the first onProgress call.
     */
    private long lastUpdate;
    private NotificationManagerCompat notificationManager;
    private NotificationHelper notificationHelper;

    public DownloadNotifier(DownloadInfo download, NotificationManagerCompat notificationManager, NotificationHelper notificationHelper, Context context, EventBus eventBus) {
        this.download = download;
        this.notificationManager = notificationManager;
        this.notificationHelper = notificationHelper;
        this.eventBus = eventBus;
        this.context = context;
        DownloadManager2 instance = DownloadManager2.getInstance();
        this.historyStore = instance;
        instance.init(context);
    }

    private void postStateChange(DownloadInfo downloadInfo) {
        // Each post wraps the model in a new DownloadItem.
        this.eventBus.post(new DownloadItem(downloadInfo));
    }

    public void onStarted() {
        this.download.setState(1);
        postStateChange(this.download);
        // Notifications are created only when the notification_show preference is true, which is
        // also the value when it was never set. Otherwise no builder exists and later callbacks
        // only update the model.
        if (PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("notification_show", true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.builder = this.notificationHelper.createBuilder(this.context.getString(R.string.download_connecting), this.download.getUrl());
                // A max of 100 with the indeterminate flag set shows a running bar with no
                // percentage while connecting.
                this.builder.setProgress(100, 0, true);
                // The URL's hashCode is the id for every later notify and cancel, so each update
                // replaces this notification; two downloads whose URLs share a hash share one
                // notification.
                this.notificationHelper.getManager().notify(this.download.getUrl().hashCode(), this.builder.build());
                return;
            }
            Intent intent = new Intent(this.context, DownloadActivity.class);
            // Opening the notification starts DownloadActivity in a fresh task, clearing any
            // existing one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent activity = PendingIntent.getActivity(this.context, 0, intent, 0);
            this.compatBuilder = new NotificationCompat.Builder(this.context);
            this.compatBuilder.setContentTitle(this.context.getString(R.string.download_connecting));
            this.compatBuilder.setSmallIcon(R.drawable.ic_downloads);
            this.compatBuilder.setProgress(100, 0, true);
            this.compatBuilder.setContentText(this.download.getUrl());
            this.compatBuilder.setContentIntent(activity);
            this.notificationManager.notify(this.download.getUrl().hashCode(), this.compatBuilder.build());
        }
    }

    public void onConnected(long size, boolean resumable) {
        // The toast is shown on every connection, even when notifications are off.
        Toast.makeText(this.context, this.context.getString(R.string.download_start_download), Toast.LENGTH_SHORT).show();
        this.download.setSize(size);
        NotificationCompat.Builder compatBuilder = this.compatBuilder;
        if (compatBuilder != null) {
            compatBuilder.setContentTitle(this.context.getString(R.string.download_connected));
            this.notificationManager.notify(this.download.getUrl().hashCode(), this.compatBuilder.build());
        }
        Notification.Builder builder = this.builder;
        if (builder != null) {
            builder.setContentTitle(this.context.getString(R.string.download_connected));
            this.notificationHelper.getManager().notify(this.download.getUrl().hashCode(), this.builder.build());
        }
    }

    public void onProgress(long downloaded, long total, int percent) {
        // The first call only stamps the time, so the first post waits until more than 500 ms
        // after it.
        if (this.lastUpdate == 0) {
            this.lastUpdate = System.currentTimeMillis();
        }
        // The model is updated on every call, but posts and notification updates are limited to
        // one per 500 ms window. Calls at 0, 300 and 501 ms post only at 501 (501 - 0 > 500), and
        // the next post needs a call after 1001 ms.
        this.download.setState(3);
        this.download.setProgress(percent);
        this.download.setSizeText(Constants.formatSizes(downloaded, total));
        this.download.setSize(total);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastUpdate > 500) {
            postStateChange(this.download);
            this.lastUpdate = currentTimeMillis;
            NotificationCompat.Builder compatBuilder = this.compatBuilder;
            if (compatBuilder != null) {
                compatBuilder.setProgress(100, percent, false);
                // Locale.ENGLISH keeps the digits ASCII; progress 42 with size text S gives "42%,
                // S".
                this.compatBuilder.setContentTitle(String.format(Locale.ENGLISH, "%d%%, %s", this.download.getProgress(), this.download.getSizeText()));
                this.notificationManager.notify(this.download.getUrl().hashCode(), this.compatBuilder.build());
            }
            Notification.Builder builder = this.builder;
            if (builder != null) {
                builder.setProgress(100, percent, false);
                this.builder.setContentTitle(String.format(Locale.ENGLISH, "%d%%, %s", this.download.getProgress(), this.download.getSizeText()));
                this.notificationHelper.getManager().notify(this.download.getUrl().hashCode(), this.builder.build());
            }
        }
    }

    public void onCompleted() {
        // The singleton is fetched and initialised again here; it supplies the task count for the
        // badge.
        DownloadManager2 instance = DownloadManager2.getInstance();
        instance.init(this.context);
        this.download.setState(6);
        this.download.setProgress(100);
        NotificationCompat.Builder compatBuilder = this.compatBuilder;
        if (compatBuilder != null) {
            // A max of 0 with progress 0 removes the bar. cancelAll right after clears every
            // notification this app posted through that manager, the completed one included.
            compatBuilder.setProgress(0, 0, false);
            this.compatBuilder.setContentTitle(this.context.getString(R.string.download_completed));
            this.notificationManager.notify(this.download.getUrl().hashCode(), this.compatBuilder.build());
            this.notificationManager.cancelAll();
        }
        File downloadDir = new File(AppSettings.getDownloadDir());
        File oldDir = new File(AppSettings.getOldPath(this.context));
        // The default name is guessed from the URL alone, with no content disposition or MIME
        // type.
        String fileName = URLUtil.guessFileName(this.download.getUrl(), null, null);
        // For URLs containing both checked substrings, the model's own file name is used instead.
        if (this.download.getUrl().contains("tiktok") && this.download.getUrl().contains("video")) {
            fileName = this.download.getFileName();
        }
        String scanPath = "";
        if (downloadDir.exists()) {
            File partialFile;
            File finalFile;
            // In this branch the stored name already ends in the partial suffix. The final name is
            // everything before its last "downloading" plus ".mp4", so "abcdownloading" becomes
            // "abc.mp4".
            if (this.download.getUrl().contains("tiktok") && this.download.getUrl().contains("video")) {
                partialFile = new File(downloadDir, fileName);
                finalFile = new File(downloadDir, fileName.substring(0, fileName.lastIndexOf("downloading")) + ".mp4");
            } else {
                // The final name keeps everything up to its last ".mp4", if it has one. The partial
                // file on disk for "clip.mp4" is "clip.mp4downloading".
                partialFile = new File(downloadDir, fileName + "downloading");
                int mp4End = fileName.lastIndexOf(".mp4");
                finalFile = new File(downloadDir, mp4End >= 0 ? fileName.substring(0, mp4End + 4) : fileName);
            }
            if (partialFile.exists()) {
                String downloadPath = AppSettings.getDownloadDir();
                // Only the last path segment of the directory is shown, for example "Videos" for
                // "/storage/emulated/0/Videos".
                String dirName = downloadPath.substring(downloadPath.lastIndexOf("/") + 1);
                String message = this.context.getString(R.string.downloaded_success_two);
                Toast.makeText(this.context.getApplicationContext(), message + ":" + dirName, Toast.LENGTH_SHORT).show();
                // Give the partial file its final name now that the download is done
                partialFile.renameTo(finalFile);
                scanPath = finalFile.getPath();
            }
        }
        // The older download directory is checked as well. If both directories hold a partial
        // file, two toasts appear and scanPath ends up as this directory's file.
        if (oldDir.exists()) {
            File partialFile = new File(oldDir, fileName + "downloading");
            // Here the final name is the guessed or stored name unchanged, without the .mp4
            // trimming done in the main directory.
            File finalFile = new File(oldDir, fileName);
            if (partialFile.exists()) {
                String oldPath = AppSettings.getOldPath(this.context);
                String oldDirName = oldPath.substring(oldPath.lastIndexOf("/") + 1);
                scanPath = finalFile.getPath();
                String message = this.context.getString(R.string.downloaded_success_two);
                Toast.makeText(this.context.getApplicationContext(), message + ":" + oldDirName, Toast.LENGTH_SHORT).show();
                partialFile.renameTo(finalFile);
            }
        }
        if (this.builder != null) {
            this.builder.setProgress(0, 0, false);
            this.builder.setContentTitle(this.context.getString(R.string.download_completed));
            this.notificationHelper.getManager().notify(this.download.getUrl().hashCode(), this.builder.build());
            this.notificationManager.cancelAll();
        }
        if (this.completionCount == 0) {
            // The badge shows the manager's task count minus this finished download, clamped at 0:
            // 3 tasks give 2, and 0 tasks give -1, which becomes 0.
            int taskCount = instance.getTaskCount() - 1;
            if (taskCount < 0) {
                taskCount = 0;
            }
            AppSettings.setDownloadBadge(this.context, taskCount);
            // badge_finish in the default preferences goes up by one per counted completion.
            int finishedBadge = PreferenceManager.getDefaultSharedPreferences(this.context).getInt("badge_finish", 0) + 1;
            PreferenceManager.getDefaultSharedPreferences(this.context).edit().putInt("badge_finish", finishedBadge).apply();
            // key_download and key_rate are read from the MY_SHARED preferences, incremented, and
            // written back through AppSettings.
            int downloadCount = this.context.getSharedPreferences("MY_SHARED", Context.MODE_PRIVATE).getInt("key_download", 0) + 1;
            AppSettings.setSharedInt(this.context, "key_download", downloadCount);
            int rateCount = this.context.getSharedPreferences("MY_SHARED", Context.MODE_PRIVATE).getInt("key_rate", 0) + 1;
            // From the third counted completion on, the new count (3, 4, ...) is posted as a
            // sticky event on the default EventBus, not the injected one.
            if (rateCount >= 3) {
                EventBus.getDefault().postSticky(rateCount);
            }
            AppSettings.setSharedInt(this.context, "key_rate", rateCount);
            // Every record still in the manager's list is converted to a DownloadInfo model, and
            // then the list size is checked.
            List<com.calmedor.videodownloader.studio.downloader.DownloadInfo> downloads = this.historyStore.getDownloadInfoList();
            ArrayList<DownloadInfo> infos = new ArrayList<>();
            Iterator<com.calmedor.videodownloader.studio.downloader.DownloadInfo> it = downloads.iterator();
            while (it.hasNext()) {
                infos.add(new DownloadInfo(it.next()));
            }
            this.completionCount++;
            // With no recorded downloads left, the stop action is sent to DownloadService through
            // startForegroundService.
            if (infos.size() <= 0) {
                Intent intent = new Intent(this.context, DownloadService.class);
                intent.setAction("com.calmedor.videodownloader:action_stop");
                ContextCompat.startForegroundService(this.context, intent);
            }
        }
        // DownloadRecord goes to the default bus, while the DownloadItem from postStateChange goes
        // to the injected bus.
        EventBus.getDefault().post(new DownloadRecord());
        postStateChange(this.download);
        // scanPath is the finished file's path, or empty if no partial file was found. The
        // listener ignores the result.
        MediaScannerConnection.scanFile(this.context, new String[]{scanPath}, null, NoOpScanListener.INSTANCE);
    }

    public void onReset() {
        if (this.compatBuilder != null) {
            // Cancels by the same URL-hash id used when posting, for whichever builder exists.
            this.notificationManager.cancel(this.download.getUrl().hashCode());
        }
        if (this.builder != null) {
            this.notificationHelper.getManager().cancel(this.download.getUrl().hashCode());
        }
        // Progress, size text and state return to their initial values before the reset is posted.
        this.download.setProgress(0);
        this.download.setSizeText("");
        this.download.setState(0);
        postStateChange(this.download);
    }

    /**
     * The title changes to paused on the existing notification; the progress bar and the model's
     * progress keep their last values.
     */
    public void onPaused() {
        NotificationCompat.Builder compatBuilder = this.compatBuilder;
        if (compatBuilder != null) {
            compatBuilder.setContentTitle(this.context.getString(R.string.download_paused));
            this.notificationManager.notify(this.download.getUrl().hashCode(), this.compatBuilder.build());
        }
        Notification.Builder builder = this.builder;
        if (builder != null) {
            builder.setContentTitle(this.context.getString(R.string.download_paused));
            this.notificationHelper.getManager().notify(this.download.getUrl().hashCode(), this.builder.build());
        }
        this.download.setState(4);
        postStateChange(this.download);
    }

    public void onFailed(DownloadException downloadException) {
        // The failure toast shows even when notifications are off, and the notification keeps its
        // last progress under a failed title.
        Toast.makeText(this.context, this.context.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
        NotificationCompat.Builder compatBuilder = this.compatBuilder;
        if (compatBuilder != null) {
            compatBuilder.setContentTitle(this.context.getString(R.string.download_failed));
            this.notificationManager.notify(this.download.getUrl().hashCode(), this.compatBuilder.build());
        }
        Notification.Builder builder = this.builder;
        if (builder != null) {
            builder.setContentTitle(this.context.getString(R.string.download_failed));
            this.notificationHelper.getManager().notify(this.download.getUrl().hashCode(), this.builder.build());
        }
        this.download.setState(5);
        postStateChange(this.download);
    }
}
