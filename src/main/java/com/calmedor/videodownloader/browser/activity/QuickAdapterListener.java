/*
 * Handles a tap on a quick-access item. It loads the item's URL through the activity, records it
 * as the current URL, focuses the current tab, copies the URL into the search box and hides the
 * soft keyboard.
 */
package com.calmedor.videodownloader.browser.activity;

import android.widget.AutoCompleteTextView;

import com.calmedor.videodownloader.quick.adapter.QuickAdapter;
import com.calmedor.videodownloader.data.model.QuickItem;
import com.calmedor.videodownloader.view.TabView;

final class QuickAdapterListener implements QuickAdapter.OnItemClickListener {
    final BrowserActivity activity;

    QuickAdapterListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(QuickItem item) {
        activity.handleUrl(item.getUrl(), false);
        BrowserActivity.setCurrentUrl(activity, item.getUrl());
        TabView tab = activity.getTabsManager().getCurrentTab();
        if (tab != null) {
            tab.requestFocus();
        }
        // The search view may be null; then both the text copy and the keyboard hiding are
        // skipped, while the page still loads.
        AutoCompleteTextView searchView = BrowserActivity.getSearchView(activity);
        if (searchView != null) {
            searchView.setText(item.getUrl());
        }
        AutoCompleteTextView focusedSearchView = BrowserActivity.getSearchView(activity);
        if (focusedSearchView != null) {
            activity.getInputMethodManager().hideSoftInputFromWindow(focusedSearchView.getWindowToken(), 0);
        }
    }
}
