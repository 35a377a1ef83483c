/*
 * Fills an AlertDialog.Builder with a single-choice list of the built-in search engines.
 * SettingsActivity creates it with the search row's summary updater, calls invoke on a fresh
 * builder and then shows the builder. The checked row comes from the stored searchChoice index,
 * and taps go to SearchEngineClickListener, which receives this instance and the same engine list.
 */
package com.calmedor.videodownloader.settings.activity

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.calmedor.videodownloader.R
import com.calmedor.videodownloader.search.engine.AskSearch
import com.calmedor.videodownloader.search.engine.BaiduSearch
import com.calmedor.videodownloader.search.engine.BingSearch
import com.calmedor.videodownloader.search.engine.DuckLiteSearch
import com.calmedor.videodownloader.search.engine.DuckSearch
import com.calmedor.videodownloader.search.engine.GoogleSearch
import com.calmedor.videodownloader.search.engine.NaverSearch
import com.calmedor.videodownloader.search.engine.StartPageMobileSearch
import com.calmedor.videodownloader.search.engine.StartPageSearch
import com.calmedor.videodownloader.search.engine.YahooSearch
import com.calmedor.videodownloader.search.engine.YandexSearch
import com.calmedor.videodownloader.preference.summary.PreferenceSummaryUpdater as SummaryUpdater

internal class SearchEngineDialog(
    val settingsActivity: SettingsActivity,
    val summaryUpdater: SummaryUpdater
) : Function2<AlertDialog.Builder, Activity, Unit> {
    override fun invoke(builder: AlertDialog.Builder, activity: Activity) {
        builder.setTitle(settingsActivity.resources.getString(R.string.title_search_engine))
        // The dialog is not cancelable, so back presses and outside touches do not close it.
        builder.setCancelable(false)

        // List position is the index shared with userPreferences.searchChoice: with searchChoice 2
        // the third entry, BingSearch, starts checked, so reordering or inserting entries changes
        // what a stored choice means.
        val searchEngineList = listOf(GoogleSearch(), AskSearch(), BingSearch(),
            YahooSearch(), StartPageSearch(), StartPageMobileSearch(),
            DuckSearch(), DuckLiteSearch(), BaiduSearch(),
            YandexSearch(), NaverSearch())

        builder.setSingleChoiceItems(
            Array(searchEngineList.size) { settingsActivity.resources.getString(searchEngineList[it].titleRes) },
            settingsActivity.userPreferences.searchChoice,
            SearchEngineClickListener(this, searchEngineList)
        )
        // A null listener still closes the dialog on OK, which is the way out because the dialog
        // cannot be cancelled.
        builder.setPositiveButton(R.string.action_ok, null)
    }
}
