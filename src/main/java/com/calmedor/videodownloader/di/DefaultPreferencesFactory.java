/*
 * Gives the default shared preferences, the same file provideSharedPreferences returns, so a write
 * through one shows up through the other.
 */
package com.calmedor.videodownloader.di;

import android.content.SharedPreferences;

import javax.inject.Provider;

final class DefaultPreferencesFactory implements Provider<SharedPreferences> {
  private final AppModule module;

  DefaultPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return module.provideDefaultPreferences();
  }
}
