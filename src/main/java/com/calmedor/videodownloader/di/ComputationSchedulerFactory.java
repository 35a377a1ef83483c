/*
 * Returns RxJava's computation scheduler on each get; Schedulers.computation gives the same shared
 * scheduler every time.
 */
package com.calmedor.videodownloader.di;

import javax.inject.Provider;

import io.reactivex.Scheduler;

final class ComputationSchedulerFactory implements Provider<Scheduler> {
  private final AppModule module;

  ComputationSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return module.provideComputationScheduler();
  }
}
