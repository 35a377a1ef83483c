/*
 * Shared EventBus listener with an empty onEvent, posted by DownloadPageListener when a later page
 * is selected.
 */
package com.calmedor.videodownloader.studio;

import com.calmedor.videodownloader.utils.event.EventBus;

public final class EmptyBusListener implements EventBus.EventBusListener {
  public static final EmptyBusListener INSTANCE = new EmptyBusListener();

  private EmptyBusListener() {
  }

  @Override
  public final void onEvent() {
  }
}
