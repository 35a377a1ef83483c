package com.calmedor.videodownloader.service;

import org.greenrobot.eventbus.EventBus;

/**
 * To allow dependencies to be injected into are Service classes.
 */
public final class DownloadServiceInjector {

  /**
   * Sets the package-private eventBus field. It must run before onStartCommand handles a download.
   */
  public static void injectEventBus(DownloadService target, EventBus eventBus) {
    target.eventBus = eventBus;
  }
}
