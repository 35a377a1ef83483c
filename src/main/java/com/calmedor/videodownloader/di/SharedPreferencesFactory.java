/*
 * Provider over AppModule. Each get() calls provideSharedPreferences and holds no instance itself,
 * so any reuse of the preferences comes from the module.
 */
package com.calmedor.videodownloader.di;

import android.content.SharedPreferences;

import javax.inject.Provider;

final class SharedPreferencesFactory implements Provider<SharedPreferences> {
  private final AppModule module;

  SharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return module.provideSharedPreferences();
  }
}
