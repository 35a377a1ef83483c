/*
 * RxJava consumer that runs with the result of adding a bookmark for url. When the result is true,
 * it refreshes the bookmark list, records url in history and shows a confirmation toast.
 */
package com.calmedor.videodownloader.browser.activity;

import android.widget.Toast;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.bookmark.BookmarkViewModel;
import com.calmedor.videodownloader.controller.HistoryModel;

import io.reactivex.functions.Consumer;

final class BookmarkAddedConsumer implements Consumer {
    final BrowserActivity activity;
    final String url;

    @Override
    public void accept(Object o) {
        // The emitted value must be a Boolean; false leaves everything unchanged.
        Boolean added = (Boolean) o;
        if (added) {
            // Either model may be null, and then only its own step is skipped; the toast is still
            // shown.
            BookmarkViewModel bookmarkViewModel = BrowserActivity.getBookmarkViewModel(activity);
            if (bookmarkViewModel != null) {
                bookmarkViewModel.updateBookmarks();
            }
            HistoryModel historyModel = BrowserActivity.getHistoryModel(activity);
            if (historyModel != null) {
                historyModel.addWebSite(url);
            }
            Toast.makeText(activity, R.string.message_bookmark_added, Toast.LENGTH_SHORT).show();
        }
    }

    BookmarkAddedConsumer(BrowserActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
