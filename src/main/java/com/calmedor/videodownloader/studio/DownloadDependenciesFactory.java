package com.calmedor.videodownloader.studio;

import android.app.DownloadManager;

import com.calmedor.videodownloader.data.repository.DownloadRepository;
import com.calmedor.videodownloader.logger.Logger;

import g.a.p;

/**
 * Returns a new DownloadDependencies on every get(), with no caching.
 */
public final class DownloadDependenciesFactory implements h.a.a {

    private final h.a.a<DownloadRepository> repositoryProvider;
    private final h.a.a<DownloadManager> downloadManagerProvider;
    private final h.a.a<p> ioSchedulerProvider;
    private final h.a.a<p> computationSchedulerProvider;
    private final h.a.a<p> uiSchedulerProvider;
    private final h.a.a<Logger> preferencesProvider;

    @Override
    public Object get() {
        DownloadDependencies downloadDependencies = new DownloadDependencies();
        // The instance already ran its own injection in its constructor. The repository and
        // preferences set here replace what that injection put in.
        DownloadDependencyInjector.injectRepository(downloadDependencies, repositoryProvider.get());
        DownloadManager downloadManager = downloadManagerProvider.get();
        p scheduler = ioSchedulerProvider.get();
        p scheduler2 = computationSchedulerProvider.get();
        p scheduler3 = uiSchedulerProvider.get();
        DownloadDependencyInjector.injectPreferences(downloadDependencies, preferencesProvider.get());
        return downloadDependencies;
    }

    /**
     * The three scheduler providers share one type, so swapping them still compiles. Callers must
     * pass io, computation, then ui.
     */
    public DownloadDependenciesFactory(h.a.a<DownloadRepository> repositoryProvider,
                                       h.a.a<DownloadManager> downloadManagerProvider,
                                       h.a.a<p> ioSchedulerProvider,
                                       h.a.a<p> computationSchedulerProvider,
                                       h.a.a<p> uiSchedulerProvider,
                                       h.a.a<Logger> preferencesProvider2) {
        this.repositoryProvider = repositoryProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.computationSchedulerProvider = computationSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.preferencesProvider = preferencesProvider2;
    }
}
