/*
 * Keeps the application, a download-info helper, a logger, three schedulers and four views (main,
 * search, video and browser). All of them are given once to the constructor and held in final
 * fields, and the class declares no methods beyond the constructor.
 */
package com.calmedor.videodownloader.control;

import android.app.Application;

import com.calmedor.videodownloader.logger.Logger;
import com.calmedor.videodownloader.media.DownloadInfoHelper;
import com.calmedor.videodownloader.view.BrowserView;
import com.calmedor.videodownloader.view.MainView;
import com.calmedor.videodownloader.view.SearchView;
import com.calmedor.videodownloader.view.VideoView;

import io.reactivex.Scheduler;

public class BrowserPresenter {
    private final Application application;
    private final DownloadInfoHelper downloadInfoHelper;
    private final Scheduler ioScheduler;
    private final Scheduler uiScheduler;
    private final Scheduler databaseScheduler;
    private final MainView mainView;
    private final SearchView searchView;
    private final VideoView videoView;
    private final BrowserView browserView;
    private final Logger logger;

    /**
     * The three scheduler arguments are separate parameters of the same type, so their order alone
     * decides which one becomes io, ui or database; swapping two still compiles without error.
     */
    public BrowserPresenter(Application application, DownloadInfoHelper downloadInfoHelper, Scheduler ioScheduler, Scheduler uiScheduler, Scheduler databaseScheduler, MainView mainView, SearchView searchView, VideoView videoView, BrowserView browserView, Logger logger) {
        this.application = application;
        this.downloadInfoHelper = downloadInfoHelper;
        this.ioScheduler = ioScheduler;
        this.uiScheduler = uiScheduler;
        this.databaseScheduler = databaseScheduler;
        this.mainView = mainView;
        this.searchView = searchView;
        this.videoView = videoView;
        this.browserView = browserView;
        this.logger = logger;
    }
}
