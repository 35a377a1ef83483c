/*
 * Static helpers that write one collaborator into a package-private field of DownloadDependencies
 * or DownloadStartListener. They assign whatever they are given, null included, without checks,
 * and each call replaces the previous value.
 */
package com.calmedor.videodownloader.studio;

import com.calmedor.videodownloader.data.repository.DownloadRepository;
import com.calmedor.videodownloader.logger.Logger;

public final class DownloadDependencyInjector {

    public static void injectListenerComponent(DownloadStartListener listener,
                                               DownloadDependencies component) {
        listener.component = component;
    }

    public static void injectRepository(DownloadDependencies instance, DownloadRepository repository) {
        instance.repository = repository;
    }

    public static void injectListenerRepository(DownloadStartListener listener,
                                                DownloadRepository repository) {
        listener.repository = repository;
    }

    public static void injectLogger(DownloadDependencies instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectListenerLogger(DownloadStartListener listener, Logger logger) {
        listener.logger = logger;
    }
}
