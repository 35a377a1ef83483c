/*
 * Hands out the module's application, both through get and through the static provideApplication,
 * which needs no factory instance.
 */
package com.calmedor.videodownloader.di;

import android.app.Application;

import javax.inject.Provider;

final class ApplicationFactory implements Provider<Application> {
  private final AppModule module;

  ApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return module.provideApplication();
  }

  static Application provideApplication(AppModule module) {
    return module.provideApplication();
  }
}
