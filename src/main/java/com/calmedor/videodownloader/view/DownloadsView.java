/*
 * Public, mutable holder for user preferences, a download presenter, a download formatter and two
 * schedulers, one for I/O and one for database work.
 */
package com.calmedor.videodownloader.view;

import com.calmedor.videodownloader.format.DownloadFormatter;
import com.calmedor.videodownloader.presenter.DownloadPresenter;
import com.calmedor.videodownloader.settings.UserPreferences;

import io.reactivex.Scheduler;

public class DownloadsView {
    public UserPreferences userPreferences;
    public DownloadPresenter downloadPresenter;
    public Scheduler ioScheduler;
    public Scheduler databaseScheduler;
    public DownloadFormatter downloadFormatter;
}
