/*
 * Gives the private download_storage preferences, opened on the application read from its provider
 * on each get rather than on the module's own application; this file is separate from the default
 * preferences.
 */
package com.calmedor.videodownloader.di;

import android.app.Application;
import android.content.SharedPreferences;

import javax.inject.Provider;

final class DownloadPreferencesFactory implements Provider<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  DownloadPreferencesFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return module.provideDownloadPreferences(applicationProvider.get());
  }
}
