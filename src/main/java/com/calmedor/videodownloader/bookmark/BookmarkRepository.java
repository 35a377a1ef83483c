/*
 * Stores bookmarks in a single SQLite table keyed by URL, so each URL is stored at most once.
 * Insert and rename are wrapped in Single and Completable and do nothing until subscribed, on
 * whatever scheduler the caller picks. The two read methods query synchronously on the calling
 * thread through the shared query helper. That helper sorts rows by folder, position and title and
 * rebuilds each row's folder as the root folder or a folder entry.
 */
package com.calmedor.videodownloader.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calmedor.videodownloader.data.BookmarkNode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

/**
 * The bookmarks, kept in SQLite; a bookmark outside any folder has an empty folder name.
 */
public final class BookmarkRepository extends SQLiteOpenHelper {
    private static final String TABLE = "bookmark";

    public BookmarkRepository(Context context) {
        // The database name is "bookmarkManager" at version 1. onUpgrade is empty, so raising the
        // version changes no schema.
        super(context, "bookmarkManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The url primary key is what lets CONFLICT_IGNORE in addBookmarkIfNotExists detect an
        // existing bookmark.
        db.execSQL("CREATE TABLE bookmark (url TEXT PRIMARY KEY, title TEXT, folder TEXT, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Emits true when the entry was stored, false when its url was already bookmarked.
     */
    public Single<Boolean> addBookmarkIfNotExists(final BookmarkNode.BookmarkEntry entry) {
        // fromCallable defers the insert, so nothing is written until the Single is subscribed.
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ContentValues values = new ContentValues();
                values.put("url", entry.getUrl());
                values.put("title", entry.getTitle());
                // Only the folder's title is stored. query turns it back into a folder when
                // reading, so getFolder must not return null here.
                values.put("folder", entry.getFolder().getTitle());
                values.put("position", entry.getPosition());
                // insertWithOnConflict returns -1 when the row was ignored because the URL already
                // exists, so a duplicate gives false.
                return getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
            }
        });
    }

    /**
     * Moves every bookmark whose folder equals oldTitle. Renaming to "" makes those rows read back
     * as root bookmarks.
     */
    public Completable renameFolder(final String oldTitle, final String newTitle) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put("folder", newTitle);
                getWritableDatabase().update(TABLE, values, "folder = ?", new String[]{oldTitle});
            }
        });
    }

    public List<BookmarkNode.BookmarkEntry> getAllBookmarks() {
        // Null selection and limit return every row, in the helper's sort order.
        return query(null, null, null);
    }

    /**
     * Bookmarks whose url or title contains text.
     */
    public List<BookmarkNode.BookmarkEntry> findBookmarks(String text, int limit) {
        // The text is not escaped, so % and _ in it act as LIKE wildcards. For example, "a_b" also
        // matches "axb".
        String like = "%" + text + "%";
        return query("url LIKE ? OR title LIKE ?", new String[]{like, like}, String.valueOf(limit));
    }

    private List<BookmarkNode.BookmarkEntry> query(String selection, String[] args, String limit) {
        List<BookmarkNode.BookmarkEntry> entries = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"url", "title", "folder", "position"},
                selection, args, null, null, "folder, position, title", limit);
        try {
            while (cursor.moveToNext()) {
                String folder = cursor.getString(2);
                BookmarkNode.Folder parent = folder.isEmpty() ? BookmarkNode.Folder.RootFolder.ROOT
                        : new BookmarkNode.Folder.FolderEntry(folder, folder);
                entries.add(new BookmarkNode.BookmarkEntry(cursor.getString(0), cursor.getString(1), cursor.getInt(3), parent));
            }
        } finally {
            // The cursor is closed in finally even if building an entry throws.
            cursor.close();
        }
        return entries;
    }
}
