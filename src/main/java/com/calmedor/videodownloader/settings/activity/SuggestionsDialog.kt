/*
 * Puts a title, a single-choice list and an OK button on a builder the caller shows. The list has
 * one label per SearchEngineType. A tap saves the tapped index as the suggestion choice and puts
 * that type's label on the preference row.
 */
package com.calmedor.videodownloader.settings.activity

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.calmedor.videodownloader.R
import com.calmedor.videodownloader.preference.summary.PreferenceSummaryUpdater
import com.calmedor.videodownloader.search.SearchEngineType

/**
 * Fills an AlertDialog.Builder with the single-choice list of suggestion providers.
 */
internal class SuggestionsDialog(
    private val settingsActivity: SettingsActivity,
    private val summaryUpdater: PreferenceSummaryUpdater
) : Function2<AlertDialog.Builder, Activity, Unit> {
    override fun invoke(builder: AlertDialog.Builder, activity: Activity) {
        builder.setTitle(R.string.title_suggestions)
        val types = SearchEngineType.values()
        // The stored suggestionChoice serves both as the preselected item and as an index into
        // types, so it follows the order of SearchEngineType.values(); for example, a choice of 1
        // selects and labels the second constant.
        builder.setSingleChoiceItems(
            Array(types.size) { settingsActivity.resolveSuggestionsSummary(types[it]) },
            settingsActivity.userPreferences.suggestionChoice
        ) { _, which ->
            settingsActivity.userPreferences.suggestionChoice = which
            summaryUpdater.updateSummary(settingsActivity.resolveSuggestionsSummary(types[which]))
        }
        // A null listener makes OK only close the dialog, since each tap has already saved its
        // choice.
        builder.setPositiveButton(R.string.action_ok, null)
    }
}
