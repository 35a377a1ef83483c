/*
 * Factory for database delegates; each call returns a new DatabaseDelegate, so each delegated
 * property keeps its own cached handle.
 */
package com.calmedor.videodownloader.data;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.properties.ReadOnlyProperty;

public final class DatabaseProvider {
    public static final ReadOnlyProperty<SQLiteOpenHelper, SQLiteDatabase> createDatabaseDelegate() {
        return new DatabaseDelegate();
    }
}
