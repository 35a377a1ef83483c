package com.calmedor.videodownloader.dialog;

import com.calmedor.videodownloader.bookmark.BookmarkRepository;

import io.reactivex.Scheduler;

/**
 * What a bookmark dialog works with: the repository and the schedulers its tasks run and report on.
 */
public final class SearchRequest {
    private final BookmarkRepository bookmarkRepository;
    private final Scheduler databaseScheduler;
    private final Scheduler mainScheduler;

    public SearchRequest(BookmarkRepository bookmarkRepository, Scheduler databaseScheduler, Scheduler mainScheduler) {
        this.bookmarkRepository = bookmarkRepository;
        this.databaseScheduler = databaseScheduler;
        this.mainScheduler = mainScheduler;
    }

    public static BookmarkRepository getBookmarkRepository(SearchRequest request) {
        return request.bookmarkRepository;
    }

    public static Scheduler getDatabaseScheduler(SearchRequest request) {
        return request.databaseScheduler;
    }

    public static Scheduler getMainScheduler(SearchRequest request) {
        return request.mainScheduler;
    }

    /**
     * The outcome handed to BrowserView.showDownloadDialog.
     */
    public static final class Result {
    }
}
