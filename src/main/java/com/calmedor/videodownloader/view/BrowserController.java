/*
 * Holds four public, mutable dependencies: user preferences, a state store, a search repository
 * and a logger. Code outside this class assigns them, and the class has no behavior of its own.
 */
package com.calmedor.videodownloader.view;

import com.calmedor.videodownloader.core.state.Store;
import com.calmedor.videodownloader.downloads.search.SearchRepository;
import com.calmedor.videodownloader.logger.Logger;
import com.calmedor.videodownloader.settings.UserPreferences;

public class BrowserController {
    public UserPreferences userPreferences;
    public Store store;
    public SearchRepository searchRepository;
    public Logger logger;
}
