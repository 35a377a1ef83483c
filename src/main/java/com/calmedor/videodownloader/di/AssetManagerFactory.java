/*
 * Gives the application's assets, reading the application from its provider on each get and
 * passing it to the module instead of using the application the module was built with.
 */
package com.calmedor.videodownloader.di;

import android.app.Application;
import android.content.res.AssetManager;

import javax.inject.Provider;

final class AssetManagerFactory implements Provider<AssetManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  AssetManagerFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AssetManager get() {
    return module.provideAssetManager(applicationProvider.get());
  }
}
