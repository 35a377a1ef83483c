/*
 * Makes the objects the component hands out: the application and its context, preferences, HTTP
 * clients, schedulers, the system download manager, the event bus and the asset manager. Each
 * method builds or looks up its value when it is called, so whether callers share a value depends
 * on the method; the di factories call one method on each get.
 */
package com.calmedor.videodownloader.di;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import com.calmedor.videodownloader.logger.Logger;
import com.calmedor.videodownloader.logger.NoOpLogger;
import com.calmedor.videodownloader.media.client.MediaClient;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Makes the app-wide objects the component hands out; the di factories call one method each.
 */
public final class AppModule {
  private final Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  Application provideApplication() {
    return application;
  }

  Context provideContext() {
    return application.getApplicationContext();
  }

  /**
   * The user's settings live in the default preferences, which the settings screen also writes.
   */
  SharedPreferences provideSharedPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(application);
  }

  /**
   * Gives the same default preferences as provideSharedPreferences, so a write through either one
   * is seen by both.
   */
  SharedPreferences provideDefaultPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(application);
  }

  SharedPreferences provideDownloadPreferences(Application application) {
    // A separate private file, so download settings never mix with the user's default preferences.
    return application.getSharedPreferences("download_storage", Context.MODE_PRIVATE);
  }

  OkHttpClient provideOkHttpClient() {
    // Makes a new client with no cache on every call; provideClient does the same, so two callers
    // never share one client.
    return new OkHttpClient();
  }

  OkHttpClient provideClient() {
    return new OkHttpClient();
  }

  MediaClient provideMedia(OkHttpClient client) {
    return new MediaClient(client);
  }

  Logger provideLogger() {
    return new NoOpLogger();
  }

  Scheduler provideIoScheduler() {
    return Schedulers.io();
  }

  Scheduler provideDatabaseScheduler() {
    // A single-thread scheduler, so work sent to it runs one task at a time, in order.
    return Schedulers.single();
  }

  Scheduler provideUiScheduler() {
    return AndroidSchedulers.mainThread();
  }

  Scheduler provideComputationScheduler() {
    return Schedulers.computation();
  }

  DownloadManager provideDownloadManager() {
    return (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
  }

  /**
   * The default bus, so the service, the views and the fragments all share one.
   */
  EventBus provideEventBus() {
    return EventBus.getDefault();
  }

  AssetManager provideAssetManager(Application application) {
    return application.getAssets();
  }

  Single<OkHttpClient> provideHttpClient(Application application) {
    // Nothing is built until a subscriber arrives, and each subscription builds a new client; its
    // disk cache in cacheDir/http holds 10 × 1024 × 1024 = 10,485,760 bytes.
    return Single.fromCallable(() -> new OkHttpClient.Builder()
        .cache(new Cache(new File(application.getCacheDir(), "http"), 10L * 1024 * 1024))
        .build());
  }

  Object provideStudioDependency() {
    // All six Object providers from here on return the same application instance.
    return application;
  }

  Object provideFormatterDependency() {
    return application;
  }

  Object provideSettingsDependency() {
    return application;
  }

  Object provideActivityDependency() {
    return application;
  }

  Object providePresenterDependency() {
    return application;
  }

  Object provideBrowserDependency() {
    return application;
  }
}
