/*
 * Runs a single-tab browser screen that looks for downloadable videos on the pages it shows.
 * onCreate injects dependencies, wires the drawers, URL field, quick sites and bookmark list, then
 * adds one TabView and loads either the intent's URL or the local home page. Typed or picked text
 * goes through loadUrl, which turns it into an address or search URL, loads it and calls
 * findVideos; TabClient calls findVideos again when a page finishes. lastFoundUrl keeps a URL from
 * being searched twice in a row. Finders report through the LoadCallback methods and the event
 * bus, and onVideosFound then fills downloadModels and switches between the download and no-video
 * icons.
 */
package com.calmedor.videodownloader.browser.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.videodownloader.MyApplication;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.api.ApiClient;
import com.calmedor.videodownloader.bookmark.BookmarkRepository;
import com.calmedor.videodownloader.bookmark.BookmarkViewModel;
import com.calmedor.videodownloader.browser.TabsManager;
import com.calmedor.videodownloader.control.BrowserPresenter;
import com.calmedor.videodownloader.control.Downloader;
import com.calmedor.videodownloader.controller.HistoryModel;
import com.calmedor.videodownloader.controller.SuggestionController;
import com.calmedor.videodownloader.data.BookmarkNode;
import com.calmedor.videodownloader.data.download.DownloadHelper;
import com.calmedor.videodownloader.data.model.QuickItem;
import com.calmedor.videodownloader.data.network.NetworkHelper;
import com.calmedor.videodownloader.dialog.DialogHelper;
import com.calmedor.videodownloader.logger.Logger;
import com.calmedor.videodownloader.media.DownloadInfoHelper;
import com.calmedor.videodownloader.model.DownloadModel;
import com.calmedor.videodownloader.model.media.MediaFormatter;
import com.calmedor.videodownloader.model.notification.NotificationHelper;
import com.calmedor.videodownloader.model.studio.StudioDownloader;
import com.calmedor.videodownloader.page.home.HomePageFactory;
import com.calmedor.videodownloader.quick.adapter.QuickAdapter;
import com.calmedor.videodownloader.search.SearchEngineProvider;
import com.calmedor.videodownloader.settings.activity.SettingsActivity;
import com.calmedor.videodownloader.simplelist.SimpleListAdapter;
import com.calmedor.videodownloader.studio.DownloadStartListener;
import com.calmedor.videodownloader.utils.VideoParser;
import com.calmedor.videodownloader.view.BlockedLocalWarningLoader;
import com.calmedor.videodownloader.view.HomePagePresenter;
import com.calmedor.videodownloader.view.MainView;
import com.calmedor.videodownloader.view.TabView;
import com.calmedor.videodownloader.view.UrlWebLoader;
import com.calmedor.videodownloader.view.customview.SearchView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;

/**
 * The browser screen: URL field, one tab, quick sites, drawers, and the download icon that lights
 * up when the page's videos are found.
 */
public class BrowserActivity extends ThemableBrowserActivity implements View.OnClickListener, VideoParser.LoadCallback {
    /**
     * find() matches anywhere in the path and group 1 captures the digits. For example,
     * "/user/status/12345/photo" gives "12345".
     */
    private static final Pattern TWEET = Pattern.compile("/status/(\\d+)");
    /**
     * These three patterns are anchored at the end with an optional slash. For example, "/p/abc/"
     * matches INSTAGRAM_POST, but "/p/abc/xyz" does not.
     */
    private static final Pattern PLAYER_METADATA = Pattern.compile("/player/metadata/video/[^/]+/?$");
    private static final Pattern PROGRESSIVE_CONFIG = Pattern.compile("/video/[^/]+/config/?$");
    private static final Pattern INSTAGRAM_POST = Pattern.compile("/p/[^/]+/?$");

    public DownloadHelper downloadHelper;
    public NetworkHelper networkHelper;
    public Downloader downloader;
    public DownloadInfoHelper downloadInfoHelper;
    public Object activityDependency;
    public Scheduler ioScheduler;
    public Scheduler databaseScheduler;
    public BrowserPresenter browserPresenter;
    public NotificationHelper notificationHelper;
    public StudioDownloader studioDownloader;
    public MediaFormatter mediaFormatter;
    public MainView mainView;
    public Handler mainHandler;
    public Logger logger;

    final TabsManager tabsManager = new TabsManager();
    SuggestionController suggestionController;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Holds the videos found for the current page; showNoVideo clears it and onVideosFound refills
     * it.
     */
    final ArrayList<DownloadModel> downloadModels = new ArrayList<>();
    final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Memo for findCachedViewById, kept for the activity's lifetime.
     */
    private final HashMap<Integer, View> viewCache = new HashMap<>();
    /**
     * Passed to every page loader; nothing in this class adds entries to it.
     */
    private final Map<String, String> requestHeaders = new HashMap<>();
    private Unbinder unbinder;
    private SearchView searchView;
    private HistoryModel historyModel;
    private BookmarkRepository bookmarkRepository;
    private BookmarkViewModel bookmarkViewModel;
    private HomePagePresenter homePagePresenter;
    private SearchEngineProvider searchEngineProvider;
    private AnimationDrawable noVideoAnimation;
    private String homePageUrl;
    private String currentUrl;
    /**
     * The last URL handed to findVideos, used to skip repeating the search for the same URL.
     */
    private String lastFoundUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields such as ioScheduler and
        // userPreferences-dependent objects are set before the base class and the setup below read
        // them.
        MyApplication.requireAppComponent().injectBrowserActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        unbinder = ButterKnife.bind(this);
        // Registered so onVideosFound receives posted lists; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        homePageUrl = "file://" + new File(getFilesDir(), HomePageFactory.FILENAME).getPath();
        homePagePresenter = new HomePagePresenter(new HomePageFactory(this), ioScheduler, AndroidSchedulers.mainThread());
        searchEngineProvider = new SearchEngineProvider(userPreferences);
        historyModel = new HistoryModel(this);
        bookmarkRepository = new BookmarkRepository(this);
        // The iv_download drawable must be an AnimationDrawable, or this cast throws.
        noVideoAnimation = (AnimationDrawable) ((ImageView) findCachedViewById(R.id.iv_download)).getDrawable();

        DrawerLayout drawerLayout = (DrawerLayout) findCachedViewById(R.id.drawer_layout);
        drawerLayout.addDrawerListener(new DrawerStateListener(this));
        drawerLayout.post(new DrawerLockRunnable(this));
        findCachedViewById(R.id.iv_menu).setOnClickListener(new DrawerOpenListener(this));
        findCachedViewById(R.id.iv_novideo).setOnClickListener(new PopupClickListener(1, this));
        findCachedViewById(R.id.iv_studio).setOnClickListener(new PopupClickListener(2, this));
        findCachedViewById(R.id.iv_download).setOnClickListener(this);
        findCachedViewById(R.id.add_bookmark).setOnClickListener(this);
        findCachedViewById(R.id.open_settings).setOnClickListener(this);
        findCachedViewById(R.id.find_in_page).setOnClickListener(this);

        searchView = (SearchView) findCachedViewById(R.id.search);
        searchView.setClickCallback(new SearchViewFocusHandler(this));
        searchView.setOnItemClickListener(new SuggestionItemClickListener(this, searchView));
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Accepts the IME Go action or a hardware Enter key-down. The event is
                // null-checked because soft keyboards may pass no KeyEvent, and returning false
                // leaves other keys to default handling.
                if (actionId == EditorInfo.IME_ACTION_GO || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    handleUrl(view.getText().toString(), false);
                    getInputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // the field gives up its focus (its row takes it), so the pages the tab goes to show in it
                    view.clearFocus();
                    return true;
                }
                return false;
            }
        });
        suggestionController = new SuggestionController(this, searchView, historyModel, bookmarkRepository);
        // Starts the suggestions from an empty query so the field has an adapter before the user
        // types.
        setSuggestionsAdapter(this, suggestionController.searchNewQuery(""));

        QuickAdapter quickAdapter = new QuickAdapter(this);
        quickAdapter.setClickListener(new QuickAdapterListener(this));
        ((RecyclerView) findCachedViewById(R.id.rv_quick)).setAdapter(quickAdapter);
        quickAdapter.replaceItems(Arrays.asList(
                new QuickItem("Twitter", "https://twitter.com/", R.drawable.ic_site),
                new QuickItem("Instagram", "https://www.instagram.com/", R.drawable.ic_site),
                new QuickItem("Facebook", "https://m.facebook.com/", R.drawable.ic_site),
                new QuickItem("Vimeo", "https://vimeo.com/", R.drawable.ic_site),
                new QuickItem("Dailymotion", "https://www.dailymotion.com/", R.drawable.ic_site)));

        bookmarkViewModel = new BookmarkViewModel(bookmarkRepository);
        final SimpleListAdapter<BookmarkNode.BookmarkEntry> bookmarkAdapter =
                new SimpleListAdapter<>(bookmarkViewModel.getBookmarks(), entry -> entry.getTitle());
        bookmarkAdapter.setItemClickHandler(entry -> {
            ((DrawerLayout) findCachedViewById(R.id.drawer_layout)).closeDrawers();
            loadUrl(entry.getUrl());
            // The handler is a Kotlin function type, so it must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        ((RecyclerView) findCachedViewById(R.id.rv_bookmarks)).setAdapter(bookmarkAdapter);
        bookmarkViewModel.setChangeListener(bookmarkAdapter::notifyDataSetChanged);
        // The first load reads the database synchronously on the main thread.
        bookmarkViewModel.updateBookmarks();

        // The tab is added at index 0, beneath the frame's other children. It is registered in
        // tabsManager before loadUrl and openHomePage, which both do nothing when there is no tab.
        TabView tab = new TabView(this);
        tab.setWebViewClient(new TabClient());
        tab.setDownloadListener(new DownloadStartListener(this));
        ((FrameLayout) findCachedViewById(R.id.content_frame)).addView(tab, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabsManager.setCurrentTab(tab);

        // The data URL of the launching intent, for example a link opened from another app, takes
        // priority over the home page.
        String url = getIntent().getDataString();
        if (url != null) {
            loadUrl(url);
        } else {
            openHomePage();
        }
    }

    /**
     * The browser comes to the front: the app-open ad shows, unless the user hides ads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!userPreferences.getHideAds()) {
            ((MyApplication) getApplication()).getAppOpenAdManager().showAdIfAvailable(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first cancels a pending bookmark insert, so its consumer cannot run against a
        // destroyed screen; the tab's WebView is destroyed last, before super.
        disposables.dispose();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        TabView tab = tabsManager.getCurrentTab();
        if (tab != null) {
            tab.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findCachedViewById(R.id.drawer_layout);
        TabView tab = tabsManager.getCurrentTab();
        // Back first closes either drawer, then steps back in tab history, and only then falls
        // through to the default behaviour.
        if (drawerLayout.isDrawerOpen(GravityCompat.START) || drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers();
        } else if (tab != null && tab.canGoBack()) {
            tab.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        TabView tab = tabsManager.getCurrentTab();
        int id = view.getId();
        if (id == R.id.iv_download) {
            // A tap does nothing while bottomSheetDialog is null.
            if (bottomSheetDialog != null) {
                bottomSheetDialog.show();
            }
        } else if (id == R.id.add_bookmark) {
            addBookmark();
        } else if (id == R.id.open_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.find_in_page) {
            ((DrawerLayout) findCachedViewById(R.id.drawer_layout)).closeDrawers();
            findInPage();
        } else if (tab != null && id == R.id.button_next) {
            tab.findNext(true);
        } else if (tab != null && id == R.id.button_back) {
            tab.findNext(false);
        } else if (id == R.id.button_quit) {
            if (tab != null) {
                tab.clearMatches();
            }
            findCachedViewById(R.id.search_bar).setVisibility(View.GONE);
        }
    }

    /**
     * Asks for the text to find in the current page; empty text changes nothing.
     */
    private void findInPage() {
        final EditText field = new EditText(this);
        field.setSingleLine();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.action_find)
                .setView(field)
                .setPositiveButton(R.string.action_ok, (d, which) -> {
                    String text = field.getText().toString();
                    new SearchQueryHandler(this).invoke(text);
                    TabView tab = tabsManager.getCurrentTab();
                    if (!text.isEmpty() && tab != null) {
                        tab.findAllAsync(text);
                    }
                })
                .setNegativeButton(R.string.action_cancel, null)
                .show();
        // Sizing is applied after show(), once the dialog's window exists.
        DialogHelper.setDialogSize(this, dialog);
    }

    public TabsManager getTabsManager() {
        return tabsManager;
    }

    public void openHomePage() {
        TabView tab = tabsManager.getCurrentTab();
        if (tab != null) {
            // The field is cleared and the quick sites are shown before the load starts; with no
            // tab, nothing happens.
            searchView.setText("", false);
            findCachedViewById(R.id.rv_quick).setVisibility(View.VISIBLE);
            homePagePresenter.loadWithHeaders(tab, requestHeaders);
        }
    }

    /**
     * Loads text in the current tab; there is one tab, so newTab changes nothing.
     */
    public void handleUrl(String text, boolean newTab) {
        loadUrl(text);
    }

    /**
     * Loads an address, or the words as a query of the search engine chosen in settings.
     */
    public void loadUrl(String text) {
        String query = text.trim();
        TabView tab = tabsManager.getCurrentTab();
        // Blank or whitespace-only text, or a missing tab, leaves the page and the field as they
        // are.
        if (query.isEmpty() || tab == null) {
            return;
        }
        String url = toUrl(query);
        // The home page shows as an empty field, and the quick-site list is visible only there.
        searchView.setText(url.equals(homePageUrl) ? "" : url, false);
        findCachedViewById(R.id.rv_quick).setVisibility(url.equals(homePageUrl) ? View.VISIBLE : View.GONE);
        if (url.startsWith("file://") && !url.equals(homePageUrl)) {
            new BlockedLocalWarningLoader(url, this, homePagePresenter).loadWithHeaders(tab, requestHeaders);
            return;
        }
        new UrlWebLoader(url).loadWithHeaders(tab, requestHeaders);
        // onPageFinished calls findVideos again for the same URL; lastFoundUrl makes that second
        // call a no-op unless a redirect changed the URL.
        findVideos(url);
    }

    private String toUrl(String query) {
        // Text that already has a scheme, or is an about: or javascript: URL, is used unchanged.
        if (query.contains("://") || query.startsWith("about:") || query.startsWith("javascript:")) {
            return query;
        }
        if (!query.contains(" ") && Patterns.WEB_URL.matcher(query).matches()) {
            return "http://" + query;
        }
        try {
            return searchEngineProvider.provideSearchEngine().getQueryUrl() + URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch cannot be reached in
            // practice.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the finder that fits the page's URL path; a page already searched is not searched
     * again.
     */
    private void findVideos(String url) {
        // A null URL, or the same URL as the last search, is skipped.
        if (url == null || url.equals(lastFoundUrl)) {
            return;
        }
        // lastFoundUrl is set before the path checks, so a page that matches no finder is not
        // checked again either.
        lastFoundUrl = url;
        // The icons are reset before any finder starts, so the previous page's videos never stay
        // offered for the new one.
        showNoVideo();
        String path = Uri.parse(url).getPath();
        // Opaque URIs such as "about:blank" or "javascript:..." have no path, so they get no
        // search.
        if (path == null) {
            return;
        }
        Matcher tweet = TWEET.matcher(path);
        // The first matching branch wins, in the order tweet, .m3u8 playlist, player metadata,
        // progressive config, then post.
        if (tweet.find()) {
            VideoParser.INSTANCE.loadTweet(Long.parseLong(tweet.group(1)), this);
        } else if (path.endsWith(".m3u8")) {
            TabView tab = tabsManager.getCurrentTab();
            // the title is the playlist page's own, not that of a page still shown
            VideoParser.INSTANCE.loadPlaylist(url, tab != null && url.equals(tab.getUrl()) ? tab.getTitle() : null);
        } else if (PLAYER_METADATA.matcher(path).find()) {
            VideoParser.INSTANCE.fetchVideoInfo(url);
        } else if (PROGRESSIVE_CONFIG.matcher(path).find()) {
            VideoParser.INSTANCE.fetchProgressiveVideos(url);
        } else if (INSTAGRAM_POST.matcher(path).find()) {
            // Only the post branch shows the spinner here; ApiClient.loadPost hides it on both of
            // its outcomes.
            showLoading();
            ApiClient.loadPost(url, this);
        }
    }

    private void addBookmark() {
        TabView tab = tabsManager.getCurrentTab();
        final String url = tab != null ? tab.getUrl() : null;
        // With no tab, no page URL, or the home page shown, nothing is bookmarked.
        if (url == null || url.equals(homePageUrl)) {
            return;
        }
        // A page with no title is bookmarked under its URL.
        String title = tab.getTitle() != null ? tab.getTitle() : url;
        // The insert runs on databaseScheduler and its result is handled on the main thread. The
        // disposable is kept so that onDestroy can cancel the insert.
        disposables.add(bookmarkRepository
                .addBookmarkIfNotExists(new BookmarkNode.BookmarkEntry(url, title, 0, BookmarkNode.Folder.RootFolder.ROOT))
                .subscribeOn(databaseScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookmarkAddedConsumer(this, url)));
    }

    /**
     * The videos VideoParser and the post loader found; the list is theirs and is refilled on the
     * next search, so it is copied here.
     */
    @Subscribe
    public void onVideosFound(List<DownloadModel> videos) {
        // The copy is taken on the posting thread before switching to the UI thread.
        final ArrayList<DownloadModel> found = new ArrayList<>(videos);
        runOnUiThread(() -> {
            hideLoading();
            downloadModels.clear();
            downloadModels.addAll(found);
            // An empty list goes through onNoResult, which shows the no-video icon; a non-empty
            // list starts the download icon animation.
            if (downloadModels.isEmpty()) {
                onNoResult();
            } else {
                new NoVideoAnimator(this).run();
            }
        });
    }

    public void showLoading() {
        // These LoadCallback methods wrap their work in runOnUiThread, so finders may call them
        // from any thread; on the UI thread the work runs at once.
        runOnUiThread(() -> findCachedViewById(R.id.progress_bar).setVisibility(View.VISIBLE));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> findCachedViewById(R.id.progress_bar).setVisibility(View.GONE));
    }

    @Override
    public void onNoResult() {
        runOnUiThread(this::showNoVideo);
    }

    /**
     * Must run on the UI thread. It empties the found list, so nothing stale can be offered while
     * the no-video icon shows.
     */
    private void showNoVideo() {
        downloadModels.clear();
        noVideoAnimation.stop();
        findCachedViewById(R.id.iv_download).setVisibility(View.GONE);
        findCachedViewById(R.id.iv_novideo).setVisibility(View.VISIBLE);
    }

    public InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * A view that is not found is stored as null, and since get cannot tell that apart from an
     * absent key, it is looked up again on the next call.
     */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * These static accessors let other code in the package reach the activity's private state.
     */
    static BookmarkViewModel getBookmarkViewModel(BrowserActivity activity) {
        return activity.bookmarkViewModel;
    }

    static HistoryModel getHistoryModel(BrowserActivity activity) {
        return activity.historyModel;
    }

    static View getRightDrawer(BrowserActivity activity) {
        return activity.findCachedViewById(R.id.right_drawer);
    }

    static View getLeftDrawer(BrowserActivity activity) {
        return activity.findCachedViewById(R.id.left_drawer);
    }

    static AnimationDrawable getNoVideoAnimation(BrowserActivity activity) {
        return activity.noVideoAnimation;
    }

    /**
     * The screen keeps no popup dialog of its own.
     */
    static Dialog getPopupDialog(BrowserActivity activity) {
        // Always returns null, so callers must handle a missing dialog.
        return null;
    }

    static void setCurrentUrl(BrowserActivity activity, String url) {
        activity.currentUrl = url;
    }

    static AutoCompleteTextView getSearchView(BrowserActivity activity) {
        return activity.searchView;
    }

    static SuggestionController getSuggestionController(BrowserActivity activity) {
        return activity.suggestionController;
    }

    static void setSuggestionsAdapter(BrowserActivity activity, SuggestionController.SuggestionsAdapter adapter) {
        activity.searchView.setAdapter(adapter);
    }

    /**
     * Keeps the URL field and the quick-site list in step with navigation inside the tab, records
     * history, and triggers the video search for each finished page.
     */
    private final class TabClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Updated on every page start, including pages reached by following links rather than
            // through loadUrl.
            currentUrl = url;
            boolean home = url.equals(homePageUrl);
            findCachedViewById(R.id.rv_quick).setVisibility(home ? View.VISIBLE : View.GONE);
            // The field is left alone while the user is typing in it, so navigation does not
            // overwrite their input.
            if (!searchView.hasFocus()) {
                searchView.setText(home ? "" : url, false);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (url.startsWith("http")) {
                historyModel.addWebSite(url);
            }
            findVideos(url);
        }
    }
}
