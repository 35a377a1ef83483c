/*
 * Opens SettingsActivity the way the browser's drawer does and clicks each preference row through
 * its list view, checking the intents started, dialogs, toasts, stored preferences and posted
 * events. start builds a browser, clicks its settings entry, takes the intent that click started
 * and builds the settings screen from it after tearing the browser down. click finds a row's list
 * position by identity, performs an item click there and idles the main looper; press clicks a
 * button of the latest AlertDialog. The TwoRoots shadow can report a second storage root, which
 * switches the download row between the directory picker and the storage chooser.
 */
package com.calmedor.videodownloader.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.webkit.CookieManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import com.calmedor.videodownloader.ChooseStorageActivity;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.browser.activity.BrowserActivity;
import com.calmedor.videodownloader.controller.HistoryModel;
import com.calmedor.videodownloader.download2.AllHowToActivity;
import com.calmedor.videodownloader.download2.TweetHowToActivity;
import com.calmedor.videodownloader.studio.database.ThreadInfo;
import com.calmedor.videodownloader.studio.database.ThreadInfoDao;
import com.calmedor.videodownloader.utils.AppSettings;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, each row clicked in its list. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** As the app opens it: the Settings row of the browser's drawer. */
    private static SettingsActivity start() {
        ActivityController<BrowserActivity> browser = Robolectric.buildActivity(BrowserActivity.class).setup();
        browser.get().findViewById(R.id.open_settings).performClick();
        Intent intent = started(browser.get());
        // The browser is torn down before the settings screen is built, so it does not stay alive
        // beside it.
        browser.pause().stop().destroy();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static Preference click(SettingsActivity a, String key) {
        Preference p = a.findPreference(key);
        ListView list = a.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are matched by identity with the preference found by key; a preference not
            // shown in the list is never clicked.
            if (adapter.getItem(i) == p) {
                list.performItemClick(null, i, i);
            }
        }
        ShadowLooper.idleMainLooper();
        return p;
    }

    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rowsStartTheirScreensAndUpCloses() {
        SettingsActivity a = start();
        assertNotNull(a.getSupportActionBar());
        assertEquals(AppSettings.getDownloadDir(), a.findPreference("download").getSummary());
        assertEquals("Google", a.findPreference("search").getSummary());
        assertEquals(a.getString(R.string.powered_by_google), a.findPreference("suggestions_choice").getSummary());

        click(a, "rate_app");
        assertEquals("market://details?id=" + a.getPackageName(), started(a).getDataString());
        // Without a store app the web page opens instead.
        String web = "http://play.google.com/store/apps/details?id=" + a.getPackageName();
        // With activity checking on, starting an intent no activity resolves fails, so the market
        // link cannot open and the row falls back to the web page, for which a resolving activity
        // is registered below.
        shadowOf(a.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        click(a, "rate_app");
        assertEquals(web, started(a).getDataString());
        // Checking is turned off again so the following rows' intents are recorded without needing
        // a resolving activity.
        shadowOf(a.getApplication()).checkActivities(false);
        click(a, "more_app");
        assertEquals("market://search?q=pub:example%26dev", started(a).getDataString());
        click(a, "privacy");
        Intent privacy = started(a);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://legal.example/privacy", privacy.getDataString());
        click(a, "how_tweet");
        assertEquals(TweetHowToActivity.class.getName(), started(a).getComponent().getClassName());
        click(a, "how_video");
        assertEquals(AllHowToActivity.class.getName(), started(a).getComponent().getClassName());

        // The home item of the action bar must finish the screen.
        a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(a.isFinishing());
    }

    @Test
    public void clearRowsClearOnlyAfterYes() {
        SettingsActivity a = start();
        click(a, "clear_cache");
        assertEquals(a.getString(R.string.message_cache_cleared), ShadowToast.getTextOfLatestToast());

        // A separate HistoryModel writes and reads the history that the clear row acts on.
        HistoryModel history = new HistoryModel(a);
        history.addWebSite("http://localhost/page");
        click(a, "clear_history");
        // The negative button must leave the entry in place; only the positive one below clears
        // it.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, history.findHistory("localhost", 10).size());
        click(a, "clear_history");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(history.findHistory("localhost", 10).isEmpty());
        history.close();
        assertEquals(a.getString(R.string.message_clear_history), ShadowToast.getTextOfLatestToast());

        CookieManager.getInstance().setCookie("http://localhost/", "k=v");
        click(a, "clear_cookies");
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(CookieManager.getInstance().getCookie("http://localhost/"));
        assertEquals(a.getString(R.string.message_cookies_cleared), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Records each AdsChangedEvent posted on the bus while it is registered.
     */
    public static class AdsListener {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onAds(AdsChangedEvent event) {
            events.add(event);
        }
    }

    @Test
    public void hideAdsStoresChoiceAndPostsEvent() {
        SettingsActivity a = start();
        AdsListener listener = new AdsListener();
        EventBus.getDefault().register(listener);
        // The finally block unregisters the listener, so it does not stay on the default bus for
        // other tests.
        try {
            CheckBoxPreference box = (CheckBoxPreference) click(a, "cb_ads");
            assertTrue(box.isChecked());
            assertTrue(a.userPreferences.getHideAds());
            assertEquals(1, listener.events.size());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    /** The dialog's index is the stored choice, and the provider gives that same engine. */
    @Test
    public void searchEngineDialogStoresEachEngine() {
        SettingsActivity a = start();
        Preference row = click(a, "search");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // The dialog offers 11 engines; item i must be stored as choice i and shown as the row's
        // summary and as the provider's engine title.
        assertEquals(11, list.getCount());
        for (int i = 0; i < 11; i++) {
            list.performItemClick(null, i, i);
            String title = list.getAdapter().getItem(i).toString();
            assertEquals(i, a.userPreferences.getSearchChoice());
            assertEquals(title, row.getSummary());
            assertEquals(title, a.getString(a.searchEngineProvider.provideSearchEngine().getTitleRes()));
        }
        // Choice 11 lies beyond the dialog's items, and the provider must fall back to Google for
        // it.
        a.userPreferences.setSearchChoice(11);
        assertEquals("Google", a.getString(a.searchEngineProvider.provideSearchEngine().getTitleRes()));
    }

    @Test
    public void suggestionsSummaryFollowsChoice() {
        // names has six entries for the five dialog items: index 5, beyond the dialog, is expected
        // to read as Google in the second loop.
        int[] names = {R.string.search_suggestions_off, R.string.powered_by_google, R.string.powered_by_duck,
                R.string.powered_by_baidu, R.string.powered_by_naver, R.string.powered_by_google};
        SettingsActivity a = start();
        Preference row = click(a, "suggestions_choice");
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(5, list.getCount());
        for (int i = 0; i < 5; i++) {
            list.performItemClick(null, i, i);
            assertEquals(i, a.userPreferences.getSuggestionChoice());
            assertEquals(a.getString(names[i]), row.getSummary());
        }
        // A stored choice is shown when the screen opens; an unknown one reads as Google.
        for (int choice = 0; choice < names.length; choice++) {
            a.userPreferences.setSuggestionChoice(choice);
            // Each start() builds a new screen, which must read the stored choice when it opens.
            assertEquals(a.getString(names[choice]), start().findPreference("suggestions_choice").getSummary());
        }
    }

    @Test
    public void downloadLocationRefusedWhileDownloadsListed() {
        SettingsActivity a = start();
        ThreadInfoDao store = ThreadInfoDao.getInstance(a);
        // A stored thread row makes the download row refuse with a toast; the row is deleted in
        // the finally block whatever the outcome.
        store.insert(new ThreadInfo(0, "7", "http://localhost/v.mp4", 0, 99, 0));
        try {
            click(a, "download");
            assertEquals(a.getString(R.string.video_downloading), ShadowToast.getTextOfLatestToast());
            assertNull(started(a));
            // Neither the storage chooser nor the directory picker may open while the row exists.
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            store.deleteByTag("7");
        }
    }

    /** A second storage card besides the app's external folder. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class TwoRoots extends ShadowContextImpl {
        /**
         * Read at each call, so a test can switch the second root on or off before clicking the
         * row.
         */
        static boolean on;

        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            File[] one = super.getExternalFilesDirs(type);
            // The second root is a sibling folder of the first one, named "sdcard2".
            return on ? new File[] {one[0], new File(one[0].getParentFile(), "sdcard2")} : one;
        }
    }

    @Test
    @Config(shadows = TwoRoots.class)
    public void downloadLocationPickers() {
        // One storage root: the directory picker; its folder becomes the download folder.
        TwoRoots.on = false;
        SettingsActivity a = start();
        Preference row = click(a, "download");
        assertNull(started(a));
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button accepts the picker's current folder, which the assertions below
        // expect to be the external storage directory.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String folder = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        assertEquals(folder, row.getSummary());
        assertEquals(folder, AppSettings.getDownloadDir());

        // Several roots: ChooseStorageActivity lists them and its result sets folder and summary.
        TwoRoots.on = true;
        click(a, "download");
        Intent choose = started(a);
        assertEquals(ChooseStorageActivity.class.getName(), choose.getComponent().getClassName());
        // The chooser receives the roots under "sd_path"; two here because TwoRoots is on.
        ArrayList<String> roots = choose.getStringArrayListExtra("sd_path");
        assertEquals(2, roots.size());
        ChooseStorageActivity chooser = Robolectric.buildActivity(ChooseStorageActivity.class, choose).setup().get();
        ListView list = chooser.findViewById(R.id.lv_storage);
        // Clicking position 1 picks the second root, and the chooser finishes with its result.
        list.performItemClick(null, 1, 1);
        assertTrue(chooser.isFinishing());
        // The chooser's result is handed back to the settings screen by hand, for the intent it
        // started.
        shadowOf(a).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(roots.get(1), row.getSummary());
        assertEquals(roots.get(1), AppSettings.getDownloadDir());

        // The screen made anew while the chooser is open (rotation) takes the result as well.
        click(a, "download");
        // A second screen built from the same intent stands in for the recreated one, and it must
        // also apply the result for the request the first screen started.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, a.getIntent()).setup().get();
        shadowOf(again).receiveResult(started(a), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(roots.get(1), again.findPreference("download").getSummary());
    }
}
