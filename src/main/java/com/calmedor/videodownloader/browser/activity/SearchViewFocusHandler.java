/*
 * Called with the search view. If the view has focus, its text is cleared; otherwise the current
 * tab stops loading if it is still in progress, or reloads if it has finished.
 */
package com.calmedor.videodownloader.browser.activity;

import com.calmedor.videodownloader.view.TabView;
import com.calmedor.videodownloader.view.customview.SearchView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SearchViewFocusHandler extends Lambda<Unit> implements Function1<SearchView, Unit> {
    final BrowserActivity activity;

    @Override
    public Unit invoke(SearchView searchView) {
        if (searchView.hasFocus()) {
            searchView.setText("");
        } else {
            TabView tab = activity.tabsManager.getCurrentTab();
            if (tab != null) {
                // Progress is compared with 100, so a tab at 40 stops loading and a tab at 100
                // reloads; with no current tab nothing happens.
                if (tab.getProgress() < 100) {
                    tab.stopLoading();
                } else {
                    tab.reload();
                }
            }
        }
        return Unit.INSTANCE;
    }

    SearchViewFocusHandler(BrowserActivity activity) {
        super(1);
        this.activity = activity;
    }
}
