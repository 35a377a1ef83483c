/*
 * Plain holder with public, mutable fields and no constructor logic, so every field stays null
 * until assigned from outside.
 */
package com.calmedor.videodownloader.media;

import com.calmedor.videodownloader.data.download.DownloadHelper;
import com.calmedor.videodownloader.data.network.NetworkHelper;

import io.reactivex.Scheduler;

public class MediaDownloadJob {
    public DownloadHelper downloadHelper;
    public NetworkHelper networkHelper;
    public Scheduler ioScheduler;
    public Scheduler computationScheduler;
    public Scheduler databaseScheduler;
    public DownloadInfoHelper downloadInfoHelper;
}
