package com.calmedor.videodownloader.view;

import androidx.annotation.NonNull;

import com.calmedor.videodownloader.page.home.HomePageFactory;

import io.reactivex.Scheduler;

/**
 * Home page variant of {@link BaseHomePagePresenter}.
 */
public final class HomePagePresenter extends BaseHomePagePresenter {
    /**
     * Constructor of <tt>HomePagePresenter</tt>.
     *
     * @param homePageFactory Instance of {@link HomePageFactory}
     * @param diskScheduler Instance of {@link Scheduler}
     * @param foregroundScheduler Instance of {@link Scheduler}
     */
    public HomePagePresenter(@NonNull HomePageFactory homePageFactory, @NonNull Scheduler diskScheduler, @NonNull Scheduler foregroundScheduler) {
        // All behaviour comes from the base presenter; both schedulers are passed through
        // unchanged and in this order.
        super(homePageFactory, diskScheduler, foregroundScheduler);
    }
}
