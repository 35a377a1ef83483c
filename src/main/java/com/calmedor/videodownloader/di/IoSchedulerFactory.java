/*
 * Returns RxJava's io scheduler on each get; Schedulers.io gives the same shared scheduler every
 * time.
 */
package com.calmedor.videodownloader.di;

import javax.inject.Provider;

import io.reactivex.Scheduler;

final class IoSchedulerFactory implements Provider<Scheduler> {
  private final AppModule module;

  IoSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return module.provideIoScheduler();
  }
}
