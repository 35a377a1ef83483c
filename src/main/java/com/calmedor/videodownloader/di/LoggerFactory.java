/*
 * Adapts AppModule's logger method to a Provider, so each get() call asks the module for a Logger
 * and keeps none itself.
 */
package com.calmedor.videodownloader.di;

import com.calmedor.videodownloader.logger.Logger;

import javax.inject.Provider;

final class LoggerFactory implements Provider<Logger> {
  private final AppModule module;

  LoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    return module.provideLogger();
  }
}
