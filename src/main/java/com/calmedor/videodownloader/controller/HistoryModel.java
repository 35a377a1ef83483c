package com.calmedor.videodownloader.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calmedor.videodownloader.data.HistoryEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The browsing history, kept in SQLite: one row per url with the time of its last visit.
 */
public final class HistoryModel extends SQLiteOpenHelper {
    private static final String TABLE = "history";

    public HistoryModel(Context context) {
        super(context, "historyManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (url TEXT PRIMARY KEY, title TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Records a visit of url now; a url visited before keeps one row with the new time.
     */
    public void addWebSite(String url) {
        HistoryEntry entry = new HistoryEntry(url, url, 0, 4);
        ContentValues values = new ContentValues();
        values.put("url", entry.getUrl());
        values.put("title", entry.getTitle());
        values.put("time", entry.getLastVisited());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Forgets every visit (settings, "Clear history").
     */
    public void deleteHistory() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * Visits whose url or title contains query, the latest first.
     */
    public List<HistoryEntry> findHistory(String query, int limit) {
        List<HistoryEntry> entries = new ArrayList<>();
        String like = "%" + query + "%";
        Cursor cursor = getReadableDatabase().query(TABLE, null, "url LIKE ? OR title LIKE ?",
                new String[]{like, like}, null, null, "time DESC", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                entries.add(new HistoryEntry(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
        return entries;
    }
}
