/*
 * Robolectric tests that drive the launcher BrowserActivity through its URL field, toolbar,
 * drawers, dialogs and tab download hook. Each test checks what the current tab loads and what the
 * app stores, shows or starts. Every test starts from a fresh activity that has already shown the
 * home page. Afterwards a local HTTP server, if one was started, is stopped and the activity is
 * torn down. The helpers wait by draining the main looper, click and type as a user would, read
 * the tab's last loaded URL, and wrap the WebView provider to record calls Robolectric's WebView
 * would not keep.
 */
package com.calmedor.videodownloader.browser.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.DownloadListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.videodownloader.MyApplication;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.bookmark.BookmarkRepository;
import com.calmedor.videodownloader.data.BookmarkNode;
import com.calmedor.videodownloader.search.engine.BingSearch;
import com.calmedor.videodownloader.studio.DownloadActivity;
import com.calmedor.videodownloader.studio.DownloadStartListener;
import com.calmedor.videodownloader.studio.model.DownloadInfo;
import com.calmedor.videodownloader.utils.AppOpenAdManager;
import com.calmedor.videodownloader.view.TabView;
import com.calmedor.videodownloader.view.customview.SearchView;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The browser jobs from the launcher BrowserActivity, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    /**
     * The two storage permissions that the downloads-screen and download-hook tests deny or grant
     * together.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private ActivityController<BrowserActivity> controller;
    private BrowserActivity a;
    private TabView tab;
    private SearchView field;
    private HttpServer server;

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(BrowserActivity.class, launch).setup();
        a = controller.get();
        tab = a.tabsManager.getCurrentTab();
        field = (SearchView) BrowserActivity.getSearchView(a);
        // The home page arrives asynchronously; waiting here keeps it from replacing a URL a test
        // loads later.
        waitFor(() -> homeShown());
    }

    @After
    public void stop() {
        // A delay of 0 frees port 8080 at once for the next test that binds it.
        if (server != null) server.stop(0);
        // The full teardown means each test gets a new activity.
        controller.pause().stop().destroy();
    }

    private boolean homeShown() {
        // String.valueOf turns a null URL into "null", so the check is just false before anything
        // has loaded.
        return String.valueOf(tab.getUrl()).endsWith("/files/homepage.html");
    }

    private static void waitFor(BooleanSupplier done) {
        // A ten-second limit; each round drains the main looper, then sleeps 10 ms so background
        // work can post its results.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            LockSupport.parkNanos(10_000_000);
        }
    }

    private void click(int id) {
        // performClick runs the listener directly, and the looper is drained so posted follow-ups
        // finish before the test checks.
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void type(String text) {
        field.requestFocus();
        field.setText(text);
        // The GO editor action submits the field, as the keyboard's go key would.
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    private String loaded() {
        return shadowOf(tab).getLastLoadedUrl();
    }

    /**
     * True only when the dialog is showing and some view in it has text containing the given
     * string resource.
     */
    private static boolean shows(Dialog d, int text) {
        ArrayList<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, d.getContext().getString(text), View.FIND_VIEWS_WITH_TEXT);
        return d.isShowing() && !found.isEmpty();
    }

    @Test
    public void urlFieldLoadsAddressOrQueryOfChosenEngine() {
        type("example.com/page");
        assertEquals("http://example.com/page", loaded());
        // Choice 2 must select BingSearch; spaces in the query become plus signs.
        a.userPreferences.setSearchChoice(2);
        type("cats and dogs");
        assertEquals(new BingSearch().getQueryUrl() + "cats+and+dogs", loaded());
    }

    @Test
    public void urlOrSearchRule() {
        for (String kept : new String[] {"https://a.test/x?q=1", "about:blank", "ftp://a.test/f"}) {
            // Surrounding spaces are trimmed, and an explicit scheme is kept as given, including
            // about: and ftp:.
            a.loadUrl(" " + kept + " ");
            assertEquals(kept, loaded());
        }
        // Text containing a space is not taken as an address, so it goes to the default search
        // with the slash encoded as %2F.
        a.loadUrl("a.test.org/x y");
        assertEquals("https://www.google.com/search?q=a.test.org%2Fx+y", loaded());
        // Blank input loads nothing, so the last loaded URL is still the earlier search.
        a.loadUrl("   ");
        assertEquals("https://www.google.com/search?q=a.test.org%2Fx+y", loaded());
        // a local file other than the home page is not loaded but warned of
        a.loadUrl("file:///sdcard/page.html");
        assertNotEquals("file:///sdcard/page.html", loaded());
        // The warning shows as the latest dialog while the tab keeps its previous URL.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Typing shows a "search for" row, then bookmarks and history (each address once); rows load. */
    @Test
    public void suggestionRowsFromHistoryAndBookmarksLoadInTab() {
        // Two history entries, plus one bookmark that repeats a history address.
        BrowserActivity.getHistoryModel(a).addWebSite("https://ex.test/seen");
        BrowserActivity.getHistoryModel(a).addWebSite("https://ex.test/kept");
        new BookmarkRepository(a).addBookmarkIfNotExists(new BookmarkNode.BookmarkEntry(
                "https://ex.test/kept", "Kept", 0, BookmarkNode.Folder.RootFolder.ROOT)).blockingGet();
        field.requestFocus();
        field.setText("ex.test");
        ListAdapter rows = field.getAdapter();
        // Rows fill asynchronously. Three rows are expected because the address that is both
        // bookmarked and in history appears once.
        waitFor(() -> rows.getCount() == 3);
        String[] urls = new String[3];
        View[] views = new View[3];
        for (int i = 0; i < 3; i++) {
            // getView builds each row so its url text can be read, with the field's parent
            // standing in as the row's parent.
            views[i] = rows.getView(i, null, (android.view.ViewGroup) field.getParent());
            urls[i] = ((TextView) views[i].findViewById(R.id.url)).getText().toString();
        }
        assertArrayEquals(new String[] {"Search for ex.test", "https://ex.test/kept", "https://ex.test/seen"}, urls);
        field.getOnItemClickListener().onItemClick(null, views[0], 0, 0);
        assertEquals("http://ex.test", loaded());
        field.getOnItemClickListener().onItemClick(null, views[2], 2, 2);
        assertEquals("https://ex.test/seen", loaded());
        // Choosing a row also puts its URL into the field.
        assertEquals("https://ex.test/seen", field.getText().toString());
    }

    /** The right icon clears a focused field, else stops a loading page or reloads a loaded one. */
    @Test
    public void rightIconClearsStopsOrReloads() throws Exception {
        // An array, so the proxy can read a progress the test changes later; 50 counts as still
        // loading.
        int[] progress = {50};
        List<String> calls = recordTabCalls(progress);
        field.requestFocus();
        field.setText("typed");
        // While the field has focus, the icon clears the typed text.
        tapRightIcon();
        assertEquals("", field.getText().toString());
        // Moving focus elsewhere switches the icon to its page role.
        a.findViewById(R.id.rv_quick).requestFocus();
        assertFalse(field.hasFocus());
        tapRightIcon();
        // At 50 percent the tap stops loading rather than reloading.
        assertTrue(calls.contains("stopLoading"));
        assertEquals(0, shadowOf(tab).getReloadInvocations());
        // At 100 percent the page counts as loaded, so the next tap reloads it once.
        progress[0] = 100;
        tapRightIcon();
        assertEquals(1, shadowOf(tab).getReloadInvocations());
    }

    /** Robolectric's WebView reports progress 0 and keeps no stop or find calls: its provider is wrapped. */
    private List<String> recordTabCalls(int[] progress) throws Exception {
        // mProvider is the WebView field calls are forwarded to; the proxy records each call's
        // name and arguments before passing the call on.
        Object real = ReflectionHelpers.getField(tab, "mProvider");
        List<String> calls = new ArrayList<>();
        // The interface is loaded from the tab's class loader without initializing it, so the
        // proxy matches the type the field holds.
        Class<?> provider = Class.forName("android.webkit.WebViewProvider", false, tab.getClass().getClassLoader());
        ReflectionHelpers.setField(tab, "mProvider", Proxy.newProxyInstance(provider.getClassLoader(),
                new Class<?>[] {provider}, (p, m, args) -> {
                    calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
                    // getProgress answers from the array, and every other call goes to the real
                    // provider.
                    return m.getName().equals("getProgress") ? progress[0] : m.invoke(real, args);
                }));
        return calls;
    }

    private void tapRightIcon() {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at width minus 2, y 5, tap where the right icon sits.
            field.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, field.getWidth() - 2, 5, 0));
        }
    }

    @Test
    public void homeBackForward() {
        for (String page : new String[] {"http://a.test/1", "http://a.test/2"}) {
            type(page);
            // Pushing each page into the shadow's history gives back and forward somewhere to go.
            shadowOf(tab).pushEntryToHistory(page);
        }
        click(R.id.iv_back);
        assertEquals("http://a.test/1", tab.getUrl());
        // The field updates in the page-start callback, which is invoked by hand here.
        pageStarted();
        assertEquals("http://a.test/1", field.getText().toString());
        // At the first entry back has nowhere to go, so the URL stays the same.
        click(R.id.iv_back);
        assertEquals("http://a.test/1", tab.getUrl());
        click(R.id.iv_forward);
        assertEquals("http://a.test/2", tab.getUrl());
        pageStarted();
        assertEquals("http://a.test/2", field.getText().toString());
        click(R.id.iv_home);
        // Home loads asynchronously again; once it has loaded, the field is empty and the quick
        // sites show.
        waitFor(this::homeShown);
        assertEquals("", field.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_quick).getVisibility());
    }

    /** The WebView starts the page that back or forward went to; Robolectric's does not call its client. */
    private void pageStarted() {
        // A null favicon, which the callback accepts.
        shadowOf(tab).getWebViewClient().onPageStarted(tab, tab.getUrl(), null);
    }

    /** The drawer's "Find in page" row asks for text; the bar shows it and the tab finds it. */
    @Test
    public void findInPageFromDrawerRow() throws Exception {
        // Progress 100 marks the page as loaded; at the end only find and clearMatches calls are
        // kept.
        List<String> calls = recordTabCalls(new int[] {100});
        View bar = a.findViewById(R.id.search_bar);
        DrawerLayout drawers = a.findViewById(R.id.drawer_layout);
        click(R.id.iv_menu);
        // The row lives in the end drawer, so the drawer must finish sliding before the row is
        // clicked.
        settle(drawers);
        click(R.id.find_in_page);
        settle(drawers);
        // Choosing the row closes the drawer before the dialog asks for text.
        assertFalse(drawers.isDrawerOpen(GravityCompat.END));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) ask.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("cat");
        // Confirming "cat" shows the find bar with the query in single quotes.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("'cat'", ((TextView) a.findViewById(R.id.search_query)).getText().toString());
        // Next searches forward (true), back searches backward (false), and quit clears the
        // matches and hides the bar.
        click(R.id.button_next);
        click(R.id.button_back);
        click(R.id.button_quit);
        assertEquals(View.GONE, bar.getVisibility());
        // empty text changes nothing
        click(R.id.find_in_page);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming with empty text keeps the bar hidden and makes no find call.
        assertEquals(View.GONE, bar.getVisibility());
        // Dropping every other call lets the exact find sequence be compared.
        calls.removeIf(call -> !call.startsWith("find") && !call.startsWith("clearMatches"));
        assertEquals(Arrays.asList("findAllAsync[cat]", "findNext[true]", "findNext[false]", "clearMatches"), calls);
    }

    @Test
    public void quickSiteOpensItsSite() {
        RecyclerView quick = a.findViewById(R.id.rv_quick);
        // The first quick site loads its fixed URL, fills the field and hides the quick-site list.
        quick.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://twitter.com/", loaded());
        assertEquals("https://twitter.com/", field.getText().toString());
        assertEquals(View.GONE, quick.getVisibility());
    }

    @Test
    public void drawersOpenAndTakeLayersWhileDragged() {
        DrawerLayout drawers = a.findViewById(R.id.drawer_layout);
        View left = a.findViewById(R.id.left_drawer);
        View right = a.findViewById(R.id.right_drawer);
        click(R.id.iv_menu);
        settle(drawers);
        assertTrue(drawers.isDrawerOpen(GravityCompat.END));
        // Back closes the open drawer instead of leaving the activity.
        a.onBackPressed();
        settle(drawers);
        assertFalse(drawers.isDrawerOpen(GravityCompat.END));
        assertFalse(a.isFinishing());
        // drag the left drawer in from the edge: both drawers get hardware layers, none when idle
        drawers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 200, 0));
        // Moving 149 px from the edge goes past the touch slop, so the layout starts dragging the
        // drawer.
        drawers.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, 200, 0));
        assertEquals(View.LAYER_TYPE_HARDWARE, left.getLayerType());
        assertEquals(View.LAYER_TYPE_HARDWARE, right.getLayerType());
        // Once released and settled the drawers are idle, and the layers are removed.
        drawers.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 150, 200, 0));
        settle(drawers);
        assertEquals(View.LAYER_TYPE_NONE, left.getLayerType());
        assertEquals(View.LAYER_TYPE_NONE, right.getLayerType());
    }

    /** Runs the drawer's slide: Robolectric draws no frames, so the test steps it. */
    private static void settle(View view) {
        // 30 steps of 50 ms move the clock 1.5 seconds, each followed by computeScroll to advance
        // the slide.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            view.computeScroll();
        }
    }

    @Test
    public void addBookmarkStoresRecordsAndToasts() {
        // The tab's URL after this load is what the bookmark stores.
        a.loadUrl("http://a.test/page");
        click(R.id.add_bookmark);
        // The test waits for the toast, which appears once the save is done.
        waitFor(() -> "Bookmark added".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("http://a.test/page", new BookmarkRepository(a).getAllBookmarks().get(0).getUrl());
        // Bookmarking also records one history entry, found by a query without the scheme and a
        // limit of 5.
        assertEquals(1, BrowserActivity.getHistoryModel(a).findHistory("a.test/page", 5).size());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_bookmarks)).getAdapter().getItemCount());
        // a page that finishes loading is recorded too
        shadowOf(tab).performSuccessfulPageLoadClientCallbacks();
        a.loadUrl("http://a.test/visited");
        ShadowLooper.idleMainLooper();
        assertEquals(1, BrowserActivity.getHistoryModel(a).findHistory("a.test/visited", 5).size());
    }

    /** The no-video popup's "report to us" posts the page to the feedback server and closes. */
    @Test
    public void reportSendsPageAndClosesPopup() throws Exception {
        LinkedBlockingQueue<String> got = new LinkedBlockingQueue<>();
        // Binding is retried once a second for up to about a minute while port 8080 is still held
        // elsewhere.
        for (int i = 0; server == null; i++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
            } catch (java.net.BindException busy) {
                assertTrue("port 8080 stays busy", i < 60);
                Thread.sleep(1000);
            }
        }
        // Each request is queued as its path, a space and its body, so both can be checked.
        server.createContext("/", ex -> {
            got.add(ex.getRequestURI().getPath() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Replies 200 with the two-byte body "{}" and then closes the exchange.
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        server.start();
        a.loadUrl("http://a.test/clip?id=1");
        click(R.id.iv_novideo);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(shows(popup, R.string.no_video_found));
        popup.findViewById(R.id.txtReport).performClick();
        // The popup closes at once, before any reply arrives.
        assertFalse(popup.isShowing());
        // Waits up to 10 seconds for the request to reach the server.
        String request = got.poll(10, TimeUnit.SECONDS);
        // The form body must start with the app id, type no_video and the URL-encoded page
        // address; the timestamp value is not checked.
        assertTrue(request, request.startsWith("/api/feedback/ application_id=com.calmedor.videodownloader&type=no_video&url="
                + URLEncoder.encode("http://a.test/clip?id=1", "UTF-8") + "&timestamp="));
        // The sent toast appears only after the server's reply has come back.
        waitFor(() -> a.getString(R.string.message_report_sent).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The help shown is chosen by site, Twitter first, then YouTube, then Facebook. */
    @Test
    public void helpChoiceBySite() {
        // A YouTube page that names twitter.com in its query still gets the Twitter help fragment,
        // because Twitter is matched first.
        a.loadUrl("https://m.youtube.com/watch?v=1&from=twitter.com");
        click(R.id.iv_novideo);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("tweet_how"));
        // With facebook.com only in the query, the YouTube match comes before Facebook.
        a.loadUrl("https://m.youtube.com/watch?v=1&from=facebook.com");
        click(R.id.iv_novideo);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(shows(popup, R.string.help_youtube));
        // The close icon dismisses the help popup.
        popup.findViewById(R.id.ivClose).performClick();
        assertFalse(popup.isShowing());
        a.loadUrl("https://m.facebook.com/watch");
        click(R.id.iv_novideo);
        assertTrue(shows(ShadowDialog.getLatestDialog(), R.string.help_facebook));
        // A tab that has loaded nothing yet gets the no-video popup.
        a.tabsManager.setCurrentTab(new TabView(a));
        // A new TabView has loaded no URL, so no site help matches it.
        click(R.id.iv_novideo);
        assertTrue(shows(ShadowDialog.getLatestDialog(), R.string.report_to_us));
    }

    @Test
    public void downloadsScreenOpensOnlyWithPermission() {
        Application app = a.getApplication();
        // A nonzero finished-downloads badge is stored so the test can see that opening the screen
        // clears it.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putInt("badge_finish", 4).apply();
        shadowOf(app).denyPermissions(STORAGE);
        click(R.id.iv_studio);
        // Without the storage permissions the click starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(app).grantPermissions(STORAGE);
        click(R.id.iv_studio);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries is_download 102, and the badge count is reset to 0.
        assertEquals(102, next.getIntExtra("is_download", 0));
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(a).getInt("badge_finish", -1));
    }

    /** The browser coming to the front asks for the app-open ad (no fill here), unless ads are hidden. */
    @Test
    public void browserToFrontAsksForAdUnlessHidden() {
        AppOpenAdManager ads = ((MyApplication) a.getApplication()).getAppOpenAdManager();
        int[] unavailable = {0};
        // The listener counts unavailable results; a loaded ad fails the test.
        ads.setListener(new AppOpenAdManager.Listener() {
            @Override
            public void onAdLoaded() {
                fail("no ad can load");
            }

            @Override
            public void onAdUnavailable() {
                unavailable[0]++;
            }
        });
        ShadowLooper.idleMainLooper();
        // One request comes from the activity's first start.
        assertEquals(1, unavailable[0]);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(2, unavailable[0]);
        assertFalse(ads.isAdAvailable());
        // With ads hidden, a further resume makes no request, so the count stays at 2.
        a.userPreferences.setHideAds(true);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(2, unavailable[0]);
    }

    /** The tab's download hook confirms name and size; images go to the service, others toast. */
    @Test
    public void tabDownloadHookConfirmsAndDownloadsImagesOnly() {
        Application app = a.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        DownloadListener hook = shadowOf(tab).getDownloadListener();
        // The tab's download listener must be the app's DownloadStartListener.
        assertTrue(hook instanceof DownloadStartListener);
        // For a 2048-byte image, the dialog title is the name guessed from the URL and the message
        // holds the size as the platform formats it.
        hook.onDownloadStart("http://127.0.0.1:1/a/photo.jpg", "ua", null, "image/jpeg", 2048);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("photo.jpg", ((TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(a.getString(R.string.dialog_download, Formatter.formatFileSize(a, 2048)),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming an image starts the download service with the app's action and a DownloadInfo
        // for the URL as a serializable extra.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.calmedor.videodownloader:action_download", service.getAction());
        assertEquals("http://127.0.0.1:1/a/photo.jpg", ((DownloadInfo) service.getSerializableExtra("extra_download_into")).getUrl());

        // A content length of -1 makes the message show the unknown-size text instead of a size.
        hook.onDownloadStart("http://127.0.0.1:1/a/clip.mp4", "ua", null, "video/mp4", -1);
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString()
                .contains(a.getString(R.string.unknown_size)));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // For non-image content, confirming shows this toast and starts no service.
        assertEquals(a.getString(R.string.invalid_url_photo), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
