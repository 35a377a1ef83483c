/*
 * Pairs a media formatter with a UI scheduler and a database scheduler, each given to the
 * constructor and fixed in a private final field.
 */
package com.calmedor.videodownloader.view;

import com.calmedor.videodownloader.model.media.MediaFormatter;

import io.reactivex.Scheduler;

public class VideoView {
    private final MediaFormatter mediaFormatter;
    private final Scheduler uiScheduler;
    private final Scheduler databaseScheduler;

    public VideoView(MediaFormatter mediaFormatter, Scheduler uiScheduler, Scheduler databaseScheduler) {
        this.mediaFormatter = mediaFormatter;
        this.uiScheduler = uiScheduler;
        this.databaseScheduler = databaseScheduler;
    }
}
