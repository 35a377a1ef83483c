/*
 * Gives the application's context, looked up through the module on each get.
 */
package com.calmedor.videodownloader.di;

import android.content.Context;

import javax.inject.Provider;

final class ContextFactory implements Provider<Context> {
  private final AppModule module;

  ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return module.provideContext();
  }
}
