/*
 * Builds the app's preference screen from an XML resource, places it under a toolbar, and wires
 * each row's click to an action: store or web links, clearing cache, history and cookies, guide
 * screens, the download folder picker, the ad checkbox and the search and suggestion engine
 * dialogs. bindPreference is the shared path: it sets each row's enabled state and first summary,
 * and gives the click lambda a SummaryUpdater for that row so dialogs and pickers can rewrite the
 * row text later. The download folder flow spans showDownloadLocation and onActivityResult, linked
 * by request code 888 and the summary field.
 */
package com.calmedor.videodownloader.settings.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.preference.CheckBoxPreference
import android.preference.Preference
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.calmedor.videodownloader.ChooseStorageActivity
import com.calmedor.videodownloader.MyApplication
import com.calmedor.videodownloader.R
import com.calmedor.videodownloader.core.util.AppExtensions
import com.calmedor.videodownloader.data.PrefsStore
import com.calmedor.videodownloader.data.SettingsHelper
import com.calmedor.videodownloader.dialog.DialogHelper
import com.calmedor.videodownloader.dialog.DialogOption
import com.calmedor.videodownloader.download2.AllHowToActivity
import com.calmedor.videodownloader.download2.TweetHowToActivity
import com.calmedor.videodownloader.search.SearchEngineProvider
import com.calmedor.videodownloader.search.SearchEngineType
import com.calmedor.videodownloader.search.engine.CustomSearch
import com.calmedor.videodownloader.search.engine.SearchEngine
import com.calmedor.videodownloader.preference.summary.PreferenceSummaryUpdater as SummaryUpdater
import com.calmedor.videodownloader.studio.downloader.DownloadManager2
import com.calmedor.videodownloader.utils.AppSettings
import com.calmedor.videodownloader.utils.Constants
import com.calmedor.videodownloader.utils.event.EventBus as AppEventBus
import com.obsez.android.lib.filechooser.ChooserDialog
import io.reactivex.Scheduler

class SettingsActivity : ThemableSettingsActivity() {
    /**
     * These lateinit fields are filled by the injector call at the top of onCreate; reading one
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var ioScheduler: Scheduler
    lateinit var databaseScheduler: Scheduler
    lateinit var searchEngineProvider: SearchEngineProvider
    lateinit var prefsStore: PrefsStore

    companion object {
        const val DEFAULT_INDEX = 0
        private val validFragments = mutableListOf<String>()

        /**
         * Refuses a folder change with a toast whenever DownloadManager2 lists any download. With
         * more than one storage path the user picks in ChooseStorageActivity and the answer
         * returns through onActivityResult. With one path or none, a folder-only file chooser
         * opens at external storage and reports to DownloadLocationListener.
         */
        @JvmStatic
        fun showDownloadLocation(activity: SettingsActivity, summaryUpdater: SummaryUpdater) {
            val downloadManager = DownloadManager2.getInstance()
            downloadManager.init(activity)
            if (downloadManager.getDownloadInfoList().size == 0) {
                // Stored so onActivityResult can later update the download row, because the result
                // of the storage activity arrives outside this call.
                activity.summary = summaryUpdater
                val sdPath = Constants.getStoragePaths(activity)
                if (sdPath.size > 1) {
                    val intent = Intent(activity, ChooseStorageActivity::class.java)
                    intent.putStringArrayListExtra("sd_path", sdPath)
                    // 888 is the request code that onActivityResult checks before reading
                    // FILE_PATH.
                    activity.startActivityForResult(intent, 888)
                } else {
                    val digFilePicker = ChooserDialog()
                    digFilePicker.with(activity)
                    // The library's first flag limits the chooser to folders and the second leaves
                    // hidden entries out.
                    digFilePicker.withFilter(true, false)
                    val savedDir = Environment.getExternalStorageDirectory()
                    digFilePicker.withStartFile(savedDir.absolutePath)
                    digFilePicker.withChosenListener(DownloadLocationListener(activity, summaryUpdater))
                    digFilePicker.build()
                    digFilePicker.show()
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.video_downloading), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Set only by showDownloadLocation; onActivityResult rebuilds it from the download row when it
     * is still unset.
     */
    private lateinit var summary: SummaryUpdater
    private lateinit var settingsHelper: SettingsHelper

    /**
     * For rows whose action needs no summary updater: the plain lambda is wrapped so it can go
     * through bindPreference.
     */
    private fun addPreference(key: String, enable: Boolean = true, summary: String? = null, onPreferenceClickListener: () -> Unit) {
        bindPreference(key, enable, summary) { onPreferenceClickListener() }
    }

    /**
     * Every key passed here must exist in R.xml.preference_setting: findPreference gives null for
     * an unknown key and the next line then throws NullPointerException. A null summary keeps
     * whatever summary the XML sets, and each row gets its own SummaryUpdater, so a click always
     * receives the updater for its own row.
     */
    private fun bindPreference(key: String, enable: Boolean = true, summary: String? = null, onPreferenceClickListener: (SummaryUpdater) -> Unit) {
        val findPreference = findPreference(key)
        findPreference.isEnabled = enable
        if (summary != null) {
            findPreference.summary = summary
        }
        val preferenceSummaryUpdater = SummaryUpdater(findPreference)
        findPreference.onPreferenceClickListener =
            PreferenceClickHandler(preferenceSummaryUpdater, enable, summary, onPreferenceClickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate and before searchEngineProvider is read
        // further down.
        MyApplication.requireAppComponent().injectSettingsActivity(this)
        super.onCreate(savedInstanceState)
        settingsHelper = SettingsHelper(this)
        val content = findViewById<ViewGroup>(android.R.id.content)!!
        // The cast throws ClassCastException if the platform's first content child is not a
        // LinearLayout.
        val child = content.getChildAt(0) as LinearLayout
        val inflate = View.inflate(this, R.layout.toolbar_settings, null) as LinearLayout
        // The child must be detached here, because addView on the next line throws
        // IllegalStateException for a view that still has a parent.
        content.removeAllViews()
        inflate.addView(child)
        content.addView(inflate)
        setSupportActionBar(inflate.findViewById(R.id.toolbar))
        val supportActionBar = getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        // Rows must be inflated before any findPreference call below.
        addPreferencesFromResource(R.xml.preference_setting)
        addPreference("rate_app") {
            val defaultIndex = DEFAULT_INDEX
            val packageName = this.applicationContext.packageName
            try {
                // The market scheme needs a store app; when no activity handles it, the same
                // package page opens over http.
                this.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$packageName")))
            } catch (unused: ActivityNotFoundException) {
                this.startActivity(Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
            }
        }
        addPreference("more_app") {
            val defaultIndex = DEFAULT_INDEX
            try {
                // Same fallback as rate_app: an http page opens when no app handles the market
                // link.
                this.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:example%26dev")))
            } catch (unused: ActivityNotFoundException) {
                this.startActivity(Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/developer?id=example+apps")))
            }
        }
        addPreference("privacy") {
            val defaultIndex = DEFAULT_INDEX
            this.startActivity(Intent("android.intent.action.VIEW", Uri.parse("http://legal.example/privacy")))
        }
        addPreference("clear_cache") {
            val defaultIndex = DEFAULT_INDEX
            // A throwaway WebView exists only to call clearCache(true), which also removes the
            // on-disk cache for the whole app; it is destroyed right after.
            WebView(this).apply {
                clearCache(true)
                destroy()
            }
            AppExtensions.showMessage(this, R.string.message_cache_cleared)
        }
        addPreference("clear_history") {
            val defaultIndex = DEFAULT_INDEX
            // Nothing is cleared unless Yes is pressed; No and cancel do nothing.
            DialogHelper.showPositiveNegativeDialog(this, R.string.title_clear_history, R.string.dialog_history,
                positiveButton = DialogOption(
                    title = R.string.action_yes, onClick = ClearHistoryAction(this)),
                negativeButton = DialogOption(
                    title = R.string.action_no, onClick = {}),
                onCancel = {})
        }
        addPreference("clear_cookies") {
            val defaultIndex = DEFAULT_INDEX
            // As with history, cookies are cleared only through the Yes button.
            DialogHelper.showPositiveNegativeDialog(this, R.string.title_clear_cookies, R.string.dialog_cookies,
                positiveButton = DialogOption(
                    title = R.string.action_yes, onClick = ClearCookiesAction(this)),
                negativeButton = DialogOption(
                    title = R.string.action_no, onClick = {}),
                onCancel = {})
        }
        addPreference("how_tweet") {
            val defaultIndex = DEFAULT_INDEX
            this.startActivity(Intent(this, TweetHowToActivity::class.java))
        }
        addPreference("how_video") {
            val defaultIndex = DEFAULT_INDEX
            this.startActivity(Intent(this, AllHowToActivity::class.java))
        }
        // The row starts with the current folder from AppSettings and hands its updater to
        // showDownloadLocation.
        bindPreference("download", true, AppSettings.getDownloadDir()) {
            showDownloadLocation(this, it)
        }
        run {
            val hideAds = userPreferences.hideAds
            // On change the new value is stored and AdsChangedEvent is posted, so listeners on the
            // app event bus can react to the new setting.
            val handler: (Boolean) -> Unit = { newValue ->
                userPreferences.hideAds = newValue
                AppEventBus.getInstance().post(AdsChangedEvent)
            }
            val findPreference = findPreference("cb_ads") as CheckBoxPreference
            // The checkbox starts from the stored hideAds value, not from the XML default.
            findPreference.isChecked = hideAds
            val isNotPro = true
            findPreference.isEnabled = isNotPro
            findPreference.onPreferenceChangeListener =
                CheckBoxChangeListener(hideAds,
                    isNotPro,
                    null,
                    handler)
        }
        // The search row's summary is worked out once here; later changes go through the updater
        // passed to the dialog.
        val engineTitle = resolveEngineTitle(searchEngineProvider.provideSearchEngine())
        bindPreference("search", true, engineTitle) { summaryUpdater ->
            val defaultIndex = DEFAULT_INDEX
            val searchEngineDialog = SearchEngineDialog(this, summaryUpdater)
            val builder = AlertDialog.Builder(this)
            searchEngineDialog.invoke(builder, this)
            val dialog = builder.show()
            DialogHelper.setDialogSize(this, dialog)
        }
        // Any stored index outside 0 to 4 falls back to GOOGLE, so 7 shows the same summary as 1.
        val selectedEngine = when (userPreferences.suggestionChoice) {
            0 -> SearchEngineType.NONE
            1 -> SearchEngineType.GOOGLE
            2 -> SearchEngineType.DUCK
            3 -> SearchEngineType.BAIDU
            4 -> SearchEngineType.NAVER
            else -> SearchEngineType.GOOGLE
        }
        val suggestionsEngine = resolveSuggestionsSummary(selectedEngine)
        bindPreference("suggestions_choice", true, suggestionsEngine) { summaryUpdater ->
            val defaultIndex = DEFAULT_INDEX
            val suggestionsDialog = SuggestionsDialog(this, summaryUpdater)
            val builder = AlertDialog.Builder(this)
            suggestionsDialog.invoke(builder, this)
            val dialog = builder.show()
            DialogHelper.setDialogSize(this, dialog)
        }
    }

    /**
     * A CustomSearch has no title resource to show, so its query URL becomes the row's summary.
     */
    internal fun resolveEngineTitle(engine: SearchEngine): String {
        return if (engine is CustomSearch) {
            engine.queryUrl
        } else {
            getString(engine.titleRes)
        }
    }

    /**
     * With no else branch, this when must cover every SearchEngineType value, so adding a type
     * fails to compile until it gets a summary here.
     */
    internal fun resolveSuggestionsSummary(engine: SearchEngineType): String {
        return when (engine) {
            SearchEngineType.NONE -> getString(R.string.search_suggestions_off)
            SearchEngineType.GOOGLE -> getString(R.string.powered_by_google)
            SearchEngineType.DUCK -> getString(R.string.powered_by_duck)
            SearchEngineType.BAIDU -> getString(R.string.powered_by_baidu)
            SearchEngineType.NAVER -> getString(R.string.powered_by_naver)
        }
    }

    /**
     * Accepts only fragment names listed in validFragments.
     */
    override fun isValidFragment(fragmentName: String): Boolean {
        return validFragments.contains(fragmentName)
    }

    /**
     * Valid only after onCreate has set settingsHelper; an earlier call throws.
     */
    fun getSettingsHelper(): SettingsHelper {
        return settingsHelper
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing FILE_PATH extra leaves the summary unchanged.
        if (requestCode == 888 && resultCode == RESULT_OK && data != null) {
            // A screen made anew while the chooser was open has not stored the row's updater yet.
            if (!::summary.isInitialized) summary = SummaryUpdater(findPreference("download"))
            data.getStringExtra("FILE_PATH")?.let { summary.updateSummary(it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home finishes the screen, and every item is reported as handled, so no other handling runs
     * for any item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Calls the row's lambda with the updater bound when the row was set up, and returns true to
     * mark the click as consumed.
     */
    private class PreferenceClickHandler(
        private val summaryUpdater: SummaryUpdater,
        enabled: Boolean,
        summary: String?,
        private val onPreferenceClickListener: (SummaryUpdater) -> Unit
    ) : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            onPreferenceClickListener(summaryUpdater)
            return true
        }
    }
}
