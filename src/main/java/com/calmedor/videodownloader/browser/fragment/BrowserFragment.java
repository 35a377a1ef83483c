/*
 * Holds in public fields the download helper and presenter, the user preferences, the provider
 * factory, the search repository and three schedulers for io, computation and database work; the
 * class declares no methods and never assigns these fields itself.
 */
package com.calmedor.videodownloader.browser.fragment;

import com.calmedor.videodownloader.data.download.DownloadHelper;
import com.calmedor.videodownloader.downloads.search.SearchRepository;
import com.calmedor.videodownloader.presenter.DownloadPresenter;
import com.calmedor.videodownloader.provider.ProviderFactory;
import com.calmedor.videodownloader.settings.UserPreferences;

import io.reactivex.Scheduler;

public class BrowserFragment {
    public DownloadHelper downloadHelper;
    public DownloadPresenter downloadPresenter;
    public UserPreferences userPreferences;
    public ProviderFactory providerFactory;
    public Scheduler ioScheduler;
    public Scheduler computationScheduler;
    public Scheduler databaseScheduler;
    public SearchRepository searchRepository;
}
