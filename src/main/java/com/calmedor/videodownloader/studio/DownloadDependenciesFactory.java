/*
 * Implements a raw javax.inject Provider that builds DownloadDependencies. The constructor only
 * stores six providers, and nothing is requested from them until get runs. Each get creates a new
 * DownloadDependencies, asks the providers in a fixed order (repository, download manager, the
 * three schedulers, logger) and writes the repository and logger into the new instance through
 * DownloadDependencyInjector.
 */
package com.calmedor.videodownloader.studio;

import android.app.DownloadManager;

import com.calmedor.videodownloader.data.repository.DownloadRepository;
import com.calmedor.videodownloader.logger.Logger;

import io.reactivex.Scheduler;

public final class DownloadDependenciesFactory implements javax.inject.Provider {

    private final javax.inject.Provider<DownloadRepository> repositoryProvider;
    private final javax.inject.Provider<DownloadManager> downloadManagerProvider;
    private final javax.inject.Provider<Scheduler> ioSchedulerProvider;
    private final javax.inject.Provider<Scheduler> computationSchedulerProvider;
    private final javax.inject.Provider<Scheduler> uiSchedulerProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    @Override
    public Object get() {
        DownloadDependencies downloadDependencies = new DownloadDependencies();
        // The instance already ran its own injection in its constructor. The repository and
        // logger set here replace what that injection put in.
        DownloadDependencyInjector.injectRepository(downloadDependencies, repositoryProvider.get());
        DownloadManager downloadManager = downloadManagerProvider.get();
        ioSchedulerProvider.get();
        computationSchedulerProvider.get();
        uiSchedulerProvider.get();
        DownloadDependencyInjector.injectLogger(downloadDependencies, loggerProvider.get());
        return downloadDependencies;
    }

    /**
     * Stores the providers as given; a null provider only fails later, when get calls it.
     */
    public DownloadDependenciesFactory(javax.inject.Provider<DownloadRepository> repositoryProvider,
                                       javax.inject.Provider<DownloadManager> downloadManagerProvider,
                                       javax.inject.Provider<Scheduler> ioSchedulerProvider,
                                       javax.inject.Provider<Scheduler> computationSchedulerProvider,
                                       javax.inject.Provider<Scheduler> uiSchedulerProvider,
                                       javax.inject.Provider<Logger> loggerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.computationSchedulerProvider = computationSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.loggerProvider = loggerProvider;
    }
}
