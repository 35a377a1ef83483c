package com.calmedor.videodownloader.view.customview;

import org.greenrobot.eventbus.c;

/**
 * Sets the event bus of a {@link DownloadView}.
 */
public final class DownloadViewBridge {

    /**
     * Sets the package-visible field directly; null is stored as given.
     */
    public final static void setEventBus(DownloadView downloadView, c eventBus) {
        downloadView.eventBus = eventBus;
    }

}
