/*
 * Runs downloads as a foreground service driven by intents. Each start command carries an action
 * string and a serialized DownloadInfo, and onStartCommand routes the action to the shared
 * DownloadManager2 to start, pause or cancel one url or all tasks, or to stop the service.
 * onCreate sets up dependencies and initialises the manager before any command arrives, and
 * onDestroy pauses every task. For a start, the target folder is resolved and stored, then a
 * DownloadNotification and a DownloadNotifier are handed to the manager.
 */
package com.calmedor.videodownloader.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.calmedor.videodownloader.MyApplication;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.download.DownloadNotifier;
import com.calmedor.videodownloader.notification.NotificationHelper;
import com.calmedor.videodownloader.studio.DownloadActivity;
import com.calmedor.videodownloader.studio.downloader.DownloadManager2;
import com.calmedor.videodownloader.studio.downloader.DownloadNotification;
import com.calmedor.videodownloader.studio.model.DownloadInfo;
import com.calmedor.videodownloader.utils.AppSettings;

import java.io.File;

import rx.subscriptions.CompositeSubscription;

import org.greenrobot.eventbus.EventBus;

public class DownloadService extends Service implements SharedPreferences.OnSharedPreferenceChangeListener {
  public static final int FLAG_NONE = 0;

  /**
   * A process-wide singleton fetched in onCreate, so commands from every start share one task
   * list.
   */
  DownloadManager2 downloadManager;

  NotificationManagerCompat notificationManager;

  /**
   * Handed to each DownloadNotifier that a start command creates.
   */
  EventBus eventBus;
  CompositeSubscription disposables = new CompositeSubscription();

  NotificationHelper channelHelper;

  /**
   * Overwritten by each start command with that intent's DownloadInfo.
   */
  DownloadInfo currentDownload;

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public void onCreate() {
    super.onCreate();
    MyApplication.requireAppComponent().injectDownloadService(this);

    downloadManager = DownloadManager2.getInstance();
    downloadManager.init(getApplicationContext());
    notificationManager = NotificationManagerCompat.from(this);
    // channelHelper stays null below Android O and is passed to DownloadNotifier as null there.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      channelHelper = new NotificationHelper(this);
    }
  }

  @Override public void onDestroy() {
    // Tasks are paused rather than cancelled when the service ends, then the subscriptions held in
    // the composite are released.
    downloadManager.pauseAll();
    disposables.unsubscribe();
    super.onDestroy();
  }

  @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    if (key != null && key.equals("notification_show")) {
      SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
      boolean notificationShow = sp.getBoolean("notification_show", true);
    }
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    Notification serviceNotify = null;
    // From Android O, a service started with startForegroundService must soon call
    // startForeground, so the ongoing notification is posted on every command, not only the first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        String name = getString(R.string.app_name);
        String descript = getString(R.string.auto_running);
        // Creating a channel whose id already exists does not duplicate it, so repeating this on
        // each command keeps one AUTO_CHANNEL; low importance keeps it silent.
        NotificationChannel mChannel =
            new NotificationChannel("AUTO_CHANNEL", name, NotificationManager.IMPORTANCE_LOW);
        mChannel.setDescription(descript);
        mChannel.setShowBadge(false);
        NotificationManager channelManager = getSystemService(NotificationManager.class);
        if (channelManager != null) {
          channelManager.createNotificationChannel(mChannel);
        }
      }

      Intent notificationIntent = new Intent(this, DownloadActivity.class);
      // Tapping the notification opens DownloadActivity in a fresh task and clears whatever was in
      // that task.
      notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
          | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      // Recent Android versions require a PendingIntent to state whether it is mutable; this one
      // is immutable.
      PendingIntent contentIntent =
          PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
      serviceNotify = new NotificationCompat.Builder(this, "AUTO_CHANNEL") //
          .setSmallIcon(R.mipmap.ic_launcher) //
          .setContentTitle(getString(R.string.app_name)) //
          .setContentText(getString(R.string.auto_running)) //
          .setOngoing(true) //
          .setAutoCancel(false) //
          .setPriority(NotificationCompat.PRIORITY_LOW)
          .setContentIntent(contentIntent) //
          .build();

      if (serviceNotify != null) {
        // Id 2003 names this ongoing notification, so posting again with the same id replaces it
        // instead of adding a second.
        startForeground(2003, serviceNotify);
      }
    }
    // The intent is null when the system restarts a sticky service; nothing is queued then, and
    // START_STICKY asks for restart again.
    if(intent == null) {
      return START_STICKY;
    }
    final String action = intent.getAction();
    // Every action reads this extra, but pause-all, cancel-all and stop never use it, so for them
    // it may be absent.
    currentDownload = (DownloadInfo) intent.getSerializableExtra("extra_download_into");
    switch (action) {
      case "com.calmedor.videodownloader:action_cancel":
        downloadManager.cancel(currentDownload.getUrl());
        // The badge is refreshed from the manager's live task count after the cancel, not
        // decremented by hand.
        AppSettings.setDownloadBadge(this, downloadManager.getTaskCount());
        break;
      case "com.calmedor.videodownloader:action_pause":
        downloadManager.pause(currentDownload.getUrl());
        break;
      case "com.calmedor.videodownloader:action_pause_all":
        downloadManager.pauseAll();
        break;
      case "com.calmedor.videodownloader:action_cancel_all":
        downloadManager.cancelAll();
        break;
      case "com.calmedor.videodownloader:action_stop":
        // Removes the notification and stops the service; onDestroy then pauses all tasks.
        stopForeground(true);
        stopSelf();
        break;
      case "com.calmedor.videodownloader:action_download":
        DownloadInfo download = currentDownload;
        String downloadPath = AppSettings.getDownloadDir();
        File destindir = new File(downloadPath);
        // If the saved folder no longer exists, falls back to a GreenVideos folder in public
        // Downloads, creating it when missing, and saves that path so later downloads reuse it.
        if (!destindir.exists()) {
          File downloadFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
              + "/"
              + "GreenVideos");
          if (!downloadFolder.exists()) {
            downloadFolder.mkdir();
          }
          destindir = downloadFolder;
          AppSettings.setDownloadDir(getApplicationContext(), destindir.getAbsolutePath());
        }
        String tempName = download.getFileName();
        // The suffix is appended to the name as is: "clip.mp4" becomes "clip.mp4downloading",
        // which is also used as the notification description.
        tempName += "downloading";
        DownloadNotification.Builder builder = new DownloadNotification.Builder();
        builder.setDescription(tempName);
        builder.setTag(download.getUrl());
        builder.setFile(destindir);
        DownloadNotification notification = builder.build();
        // Path and name are set on download before start, so DownloadNotifier sees the final
        // values.
        download.setLocalPath(destindir.getAbsolutePath());
        download.setFileName(tempName);
        // The url keys the task in the manager, matching the tag above, so a later pause or cancel
        // intent for this DownloadInfo reaches the same task.
        downloadManager.start(
            notification, download.getUrl(), new DownloadNotifier(download, notificationManager, channelHelper,
                getApplicationContext(), eventBus));
        AppSettings.setDownloadBadge(this, downloadManager.getTaskCount());
    }

    return START_STICKY;
  }

  /**
   * Packs the DownloadInfo as a serializable extra under the download action. Starting through
   * startForegroundService is what obliges onStartCommand to call startForeground on Android O and
   * above.
   */
  public static void startDownload(Context context, DownloadInfo info) {
    Intent intent = new Intent(context, DownloadService.class);
    intent.setAction("com.calmedor.videodownloader:action_download");
    intent.putExtra("extra_download_into", info);
    ContextCompat.startForegroundService(context, intent);
  }
}
