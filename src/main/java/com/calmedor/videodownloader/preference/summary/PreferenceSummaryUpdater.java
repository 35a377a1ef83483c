package com.calmedor.videodownloader.preference.summary;

import android.preference.Preference;

/**
 * A class to update a preference summary.
 */
public final class PreferenceSummaryUpdater {
    /**
     * The preference whose summary gets rewritten; it is fixed at construction and never replaced.
     */
    private final Preference preference;

    public PreferenceSummaryUpdater(Preference preference) {
        this.preference = preference;
    }

    /**
     * Update a text summary of the preference.
     *
     * @param text The text to display in the summary.
     */
    public final void updateSummary(String text) {
        preference.setSummary(text);
    }
}
