/*
 * Turns the stored search choice into a fresh SearchEngine object on each call. The preference is
 * read at that moment, so a changed setting applies from the next call. Each index from 1 to 10
 * maps to one engine class, and every other value falls back to Google.
 */
package com.calmedor.videodownloader.search;

import com.calmedor.videodownloader.search.engine.AskSearch;
import com.calmedor.videodownloader.search.engine.BaiduSearch;
import com.calmedor.videodownloader.search.engine.BingSearch;
import com.calmedor.videodownloader.search.engine.DuckLiteSearch;
import com.calmedor.videodownloader.search.engine.DuckSearch;
import com.calmedor.videodownloader.search.engine.GoogleSearch;
import com.calmedor.videodownloader.search.engine.NaverSearch;
import com.calmedor.videodownloader.search.engine.SearchEngine;
import com.calmedor.videodownloader.search.engine.StartPageMobileSearch;
import com.calmedor.videodownloader.search.engine.StartPageSearch;
import com.calmedor.videodownloader.search.engine.YahooSearch;
import com.calmedor.videodownloader.search.engine.YandexSearch;
import com.calmedor.videodownloader.settings.UserPreferences;

/**
 * Gives the search engine the user chose; indexes follow the settings screen's list.
 */
public class SearchEngineProvider {
    private final UserPreferences userPreferences;

    public SearchEngineProvider(UserPreferences userPreferences) {
        this.userPreferences = userPreferences;
    }

    public SearchEngine provideSearchEngine() {
        // For example, a stored 6 yields DuckSearch and 10 yields NaverSearch. The indexes must
        // stay in step with what setSearchChoice stores, and the getter's default of 0 lands here
        // on Google.
        switch (userPreferences.getSearchChoice()) {
            case 1:
                return new AskSearch();
            case 2:
                return new BingSearch();
            case 3:
                return new YahooSearch();
            case 4:
                return new StartPageSearch();
            case 5:
                return new StartPageMobileSearch();
            case 6:
                return new DuckSearch();
            case 7:
                return new DuckLiteSearch();
            case 8:
                return new BaiduSearch();
            case 9:
                return new YandexSearch();
            case 10:
                return new NaverSearch();
            // Case 0 shares the default branch, so an unset preference (read as 0), a negative
            // value or one past 10, such as 11, all give GoogleSearch. CustomSearch is never
            // returned by this method.
            case 0:
            default:
                return new GoogleSearch();
        }
    }
}
