/*
 * Provider over AppModule that returns the module's UI Scheduler on each get(), storing nothing
 * but the module.
 */
package com.calmedor.videodownloader.di;

import javax.inject.Provider;

import io.reactivex.Scheduler;

final class UiSchedulerFactory implements Provider<Scheduler> {
  private final AppModule module;

  UiSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return module.provideUiScheduler();
  }
}
