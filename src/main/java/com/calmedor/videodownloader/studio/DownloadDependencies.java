package com.calmedor.videodownloader.studio;

import com.calmedor.videodownloader.MyApplication;
import com.calmedor.videodownloader.data.repository.DownloadRepository;
import com.calmedor.videodownloader.logger.Logger;

public class DownloadDependencies {

    DownloadRepository repository;
    Logger logger;

    public DownloadDependencies() {
        // Fields are filled by the app component on construction. DownloadDependenciesFactory then
        // overwrites repository and logger.
        MyApplication.requireAppComponent().injectDownloadDependencies(this);
    }
}
