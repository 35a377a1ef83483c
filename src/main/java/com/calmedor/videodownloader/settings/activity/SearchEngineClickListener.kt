package com.calmedor.videodownloader.settings.activity

import android.content.DialogInterface
import com.calmedor.videodownloader.search.engine.SearchEngine

/**
 * Stores the engine tapped in the search engine dialog and shows its name on the row.
 */
internal class SearchEngineClickListener(
    private val dialog: SearchEngineDialog,
    private val searchEngines: List<SearchEngine>
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialog.settingsActivity.userPreferences.searchChoice = which
        dialog.summaryUpdater.updateSummary(dialog.settingsActivity.resolveEngineTitle(searchEngines[which]))
    }
}
