/*
 * Returns the module's single-thread scheduler, so tasks sent through it run one at a time, in
 * order.
 */
package com.calmedor.videodownloader.di;

import javax.inject.Provider;

import io.reactivex.Scheduler;

final class DatabaseSchedulerFactory implements Provider<Scheduler> {
  private final AppModule module;

  DatabaseSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return module.provideDatabaseScheduler();
  }
}
