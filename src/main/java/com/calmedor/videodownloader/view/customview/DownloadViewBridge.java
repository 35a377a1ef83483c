package com.calmedor.videodownloader.view.customview;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the event bus of a {@link DownloadView}.
 */
public final class DownloadViewBridge {

    /**
     * Sets the package-visible field directly; null is stored as given.
     */
    public final static void setEventBus(DownloadView downloadView, EventBus eventBus) {
        downloadView.eventBus = eventBus;
    }

}
