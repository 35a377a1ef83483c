/*
 * Works as a no-argument callback for the settings screen: it deletes the stored history through a
 * HistoryModel made just for this call, then shows a confirmation.
 */
package com.calmedor.videodownloader.settings.activity;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.controller.HistoryModel;
import com.calmedor.videodownloader.core.util.AppExtensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Erases the browsing history, then says so.
 */
final class ClearHistoryAction implements Function0<Unit> {
    private final SettingsActivity activity;

    ClearHistoryAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        HistoryModel historyModel = new HistoryModel(activity);
        historyModel.deleteHistory();
        // The model is opened only for this one delete, so it is closed before the message appears
        // and nothing keeps it open afterwards.
        historyModel.close();
        AppExtensions.showMessage(activity, R.string.message_clear_history);
        return Unit.INSTANCE;
    }
}
