/*
 * Holds one list that the bookmark adapter shares by reference. updateBookmarks refills that list
 * in place from the repository and then runs the change listener. This lets the adapter redraw
 * with the new rows without being given a new list.
 */
package com.calmedor.videodownloader.bookmark;

import com.calmedor.videodownloader.data.BookmarkNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmark list shown by the browser; updateBookmarks reloads it from the repository.
 */
public final class BookmarkViewModel {
    private final BookmarkRepository repository;
    private final List<BookmarkNode.BookmarkEntry> bookmarks = new ArrayList<>();
    private Runnable changeListener;

    public BookmarkViewModel(BookmarkRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns the live list, not a copy, so callers see every later refill.
     */
    public List<BookmarkNode.BookmarkEntry> getBookmarks() {
        return bookmarks;
    }

    public void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener;
    }

    public void updateBookmarks() {
        bookmarks.clear();
        // The repository read runs synchronously on the thread that calls updateBookmarks.
        bookmarks.addAll(repository.getAllBookmarks());
        if (changeListener != null) {
            changeListener.run();
        }
    }
}
