package com.calmedor.videodownloader.studio;

import android.app.DownloadManager;

import com.calmedor.videodownloader.data.repository.DownloadRepository;
import com.calmedor.videodownloader.logger.Logger;

import io.reactivex.Scheduler;

/**
 * Returns a new DownloadDependencies on every get(), with no caching.
 */
public final class DownloadDependenciesFactory implements javax.inject.Provider {

    private final javax.inject.Provider<DownloadRepository> repositoryProvider;
    private final javax.inject.Provider<DownloadManager> downloadManagerProvider;
    private final javax.inject.Provider<Scheduler> ioSchedulerProvider;
    private final javax.inject.Provider<Scheduler> computationSchedulerProvider;
    private final javax.inject.Provider<Scheduler> uiSchedulerProvider;
    private final javax.inject.Provider<Logger> preferencesProvider;

    @Override
    public Object get() {
        DownloadDependencies downloadDependencies = new DownloadDependencies();
        // The instance already ran its own injection in its constructor. The repository and
        // preferences set here replace what that injection put in.
        DownloadDependencyInjector.injectRepository(downloadDependencies, repositoryProvider.get());
        DownloadManager downloadManager = downloadManagerProvider.get();
        Scheduler scheduler = ioSchedulerProvider.get();
        Scheduler scheduler2 = computationSchedulerProvider.get();
        Scheduler scheduler3 = uiSchedulerProvider.get();
        DownloadDependencyInjector.injectPreferences(downloadDependencies, preferencesProvider.get());
        return downloadDependencies;
    }

    /**
     * The three scheduler providers share one type, so swapping them still compiles. Callers must
     * pass io, computation, then ui.
     */
    public DownloadDependenciesFactory(javax.inject.Provider<DownloadRepository> repositoryProvider,
                                       javax.inject.Provider<DownloadManager> downloadManagerProvider,
                                       javax.inject.Provider<Scheduler> ioSchedulerProvider,
                                       javax.inject.Provider<Scheduler> computationSchedulerProvider,
                                       javax.inject.Provider<Scheduler> uiSchedulerProvider,
                                       javax.inject.Provider<Logger> preferencesProvider2) {
        this.repositoryProvider = repositoryProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.computationSchedulerProvider = computationSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.preferencesProvider = preferencesProvider2;
    }
}
