/*
 * Gives the default EventBus on each get, so every caller posts to and subscribes on one shared
 * bus.
 */
package com.calmedor.videodownloader.di;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

final class EventBusFactory implements Provider<EventBus> {
  private final AppModule module;

  EventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return module.provideEventBus();
  }
}
