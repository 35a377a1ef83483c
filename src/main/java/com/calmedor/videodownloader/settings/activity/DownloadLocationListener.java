package com.calmedor.videodownloader.settings.activity;

import com.calmedor.videodownloader.preference.summary.PreferenceSummaryUpdater;
import com.calmedor.videodownloader.utils.AppSettings;
import com.obsez.android.lib.filechooser.ChooserDialog;

import java.io.File;

/**
 * Saves the folder picked in the directory picker as the download folder and shows it as the
 * row's summary.
 */
final class DownloadLocationListener implements ChooserDialog.Result {
    private final SettingsActivity activity;
    private final PreferenceSummaryUpdater summaryUpdater;

    DownloadLocationListener(SettingsActivity activity, PreferenceSummaryUpdater summaryUpdater) {
        this.activity = activity;
        this.summaryUpdater = summaryUpdater;
    }

    @Override
    public void onChoosePath(String path, File pathFile) {
        AppSettings.setDownloadDir(activity, path);
        summaryUpdater.updateSummary(path);
    }
}
