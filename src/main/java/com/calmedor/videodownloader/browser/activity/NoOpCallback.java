/*
 * EventBus listener that does nothing when notified; DownloadPermissionCallback posts its single
 * shared INSTANCE.
 */
package com.calmedor.videodownloader.browser.activity;

import com.calmedor.videodownloader.utils.event.EventBus;

final class NoOpCallback implements EventBus.EventBusListener {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onEvent() {}
}
