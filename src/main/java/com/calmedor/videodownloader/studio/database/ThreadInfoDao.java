/*
 * Saves each download's thread byte ranges in a SQLite table keyed by download tag and thread id,
 * through one instance for the whole process. A runner inserts rows when it plans ranges, updates
 * finished counts as it writes, reads them back to resume, and deletes all of a tag's rows when
 * the download completes or is canceled. Every public method is synchronized on the instance, so
 * calls from several download threads run one at a time.
 */
package com.calmedor.videodownloader.studio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the per-thread ranges of every unfinished download, so a new runner can resume them.
 */
public class ThreadInfoDao extends SQLiteOpenHelper {
    private static final String TABLE = "thread_info";
    private static ThreadInfoDao instance;

    private ThreadInfoDao(Context context) {
        // Opens download.db at schema version 1; onCreate builds the table the first time it is
        // opened.
        super(context, "download.db", null, 1);
    }

    public static synchronized ThreadInfoDao getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the lasting instance
            // doesn't hold on to an activity.
            instance = new ThreadInfoDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key (tag, id) allows one row per thread of each download; INTEGER columns
        // hold 64-bit values, which fit the long offsets.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER, tag TEXT, uri TEXT, start INTEGER, end INTEGER, finished INTEGER, PRIMARY KEY(tag, id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void insert(ThreadInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("tag", info.getTag());
        values.put("uri", info.getUri());
        values.put("start", info.getStart());
        values.put("end", info.getEnd());
        values.put("finished", info.getFinished());
        // CONFLICT_REPLACE overwrites a row with the same tag and id instead of failing, so a
        // replanned range can be inserted over an old one.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void updateFinished(String tag, int id, long finished) {
        ContentValues values = new ContentValues();
        values.put("finished", finished);
        // Only the finished column changes; if no row matches the tag and id, nothing is written.
        getWritableDatabase().update(TABLE, values, "tag = ? AND id = ?", new String[]{tag, String.valueOf(id)});
    }

    public synchronized void deleteByTag(String tag) {
        getWritableDatabase().delete(TABLE, "tag = ?", new String[]{tag});
    }

    public synchronized List<ThreadInfo> getThreadInfos(String tag) {
        return query("tag = ?", new String[]{tag});
    }

    public synchronized List<ThreadInfo> getAll() {
        return query(null, null);
    }

    private List<ThreadInfo> query(String selection, String[] args) {
        List<ThreadInfo> list = new ArrayList<>();
        // Rows come back ordered by thread id, and the columns are listed so that cursor indices 0
        // to 5 below match the ThreadInfo constructor's arguments.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "tag", "uri", "start", "end", "finished"}, selection, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                list.add(new ThreadInfo(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getLong(4), cursor.getLong(5)));
            }
        } finally {
            // The cursor is closed in finally, so a read error doesn't leave it open.
            cursor.close();
        }
        return list;
    }
}
