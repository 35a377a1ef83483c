/*
 * Kotlin read-only property delegate that hands out an SQLiteOpenHelper's writable database. It
 * caches the handle and asks the helper again only when nothing is cached or the cached database
 * has been closed.
 */
package com.calmedor.videodownloader.data;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

final class DatabaseDelegate implements ReadOnlyProperty<SQLiteOpenHelper, SQLiteDatabase> {
    private SQLiteDatabase sqLiteDatabase;

    @Override
    public SQLiteDatabase getValue(SQLiteOpenHelper thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SQLiteDatabase database = this.sqLiteDatabase;
        // An open cached handle is reused; a closed one is replaced by a fresh getWritableDatabase
        // call, which is then cached.
        if (database != null && database.isOpen()) {
            return database;
        }
        SQLiteDatabase writableDatabase = thisRef.getWritableDatabase();
        this.sqLiteDatabase = writableDatabase;
        Intrinsics.checkNotNullExpressionValue(writableDatabase, "thisRef.writableDatabase…o { sqLiteDatabase = it }");
        return writableDatabase;
    }
}
