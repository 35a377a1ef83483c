/*
 * Contract between the browser logic and the screen that hosts it. It covers navigation (back,
 * forward, reload, stop, opening a URL or bookmark), the loading indicator and progress,
 * fullscreen and WebView custom views, and refresh hooks after bookmark, history or download
 * changes. It also covers the entry points for the download dialog, the file chooser and tab
 * messages. Only signatures are declared here.
 */
package com.calmedor.videodownloader.browser;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient.CustomViewCallback;

import androidx.annotation.ColorInt;

import com.calmedor.videodownloader.preference.Settings;
import com.calmedor.videodownloader.data.BookmarkNode;
import com.calmedor.videodownloader.data.BookmarkNode.BookmarkEntry;
import com.calmedor.videodownloader.dialog.SearchRequest;
import com.calmedor.videodownloader.view.TabView;

public interface BrowserView {
    void addBookmark(BookmarkEntry bookmarkEntry);

    void clearCache();

    void dismissDialogs();

    void exitFullscreen();

    Settings getSettings();

    /**
     * Returns a packed ARGB color, as the ColorInt annotation marks.
     */
    @ColorInt
    int getThemeColor();

    void goBack();

    void goForward();

    void handleBookmarksChange();

    void handleDownloadDeleted();

    void handleHistoryChange();

    void hideLoading();

    boolean isLoading();

    void onClose();

    void onHideCustomView(View view, CustomViewCallback customViewCallback);

    /**
     * The requested orientation travels with the custom view and its WebChromeClient callback.
     */
    void onShowCustomView(View view, CustomViewCallback customViewCallback, int orientation);

    void openBookmark(BookmarkNode bookmarkNode);

    void openInNewTab(String url, String title);

    void openUrl(String url, boolean newTab);

    void refreshMenu();

    void reload();

    void sendMessageToTab(Message message);

    void setDesktopMode(boolean enabled);

    void setFullscreen(boolean enabled);

    void setMenuVisibility(int visibility);

    void setOrientation(int orientation);

    void setProgress(int progress);

    void setScrollPosition(int position);

    void setTabView(TabView tabView);

    void setWebView(TabView tabView);

    void showDownloadDialog(SearchRequest.Result result, String url);

    void showFavicon(Bitmap bitmap, Drawable drawable);

    /**
     * The callback receives an array of chosen file URIs.
     */
    void showFileChooser(ValueCallback<Uri[]> valueCallback);

    void stopLoading();

    void updateNavigation();
}
