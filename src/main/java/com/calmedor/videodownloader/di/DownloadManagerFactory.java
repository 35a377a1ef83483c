/*
 * Gives the system DownloadManager service, looked up from the application through the module on
 * each get.
 */
package com.calmedor.videodownloader.di;

import android.app.DownloadManager;

import javax.inject.Provider;

final class DownloadManagerFactory implements Provider<DownloadManager> {
  private final AppModule module;

  DownloadManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DownloadManager get() {
    return module.provideDownloadManager();
  }
}
