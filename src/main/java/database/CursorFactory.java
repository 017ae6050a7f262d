/*
 * Creates cursors for SQLite queries while letting a callback see each query first. invoke
 * receives the database, cursor driver, edit table and compiled query, hands the query wrapped in
 * QueryWrapper to the callback, then returns a plain SQLiteCursor built from the driver, table and
 * query.
 */
package database;

import kotlin.jvm.functions.Function4;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import kotlin.jvm.internal.Intrinsics;

import sqlite.QueryCallback;

public final class CursorFactory implements Function4 {
    public final QueryCallback callback;

    public CursorFactory(QueryCallback queryCallback) {
        this.callback = queryCallback;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        return createCursor(arg1, arg2, arg3, arg4);
    }

    public final Object createCursor(Object arg1, Object arg2, Object arg3, Object arg4) {
        SQLiteDatabase database = (SQLiteDatabase) arg1;
        SQLiteCursorDriver driver = (SQLiteCursorDriver) arg2;
        String editTable = (String) arg3;
        SQLiteQuery query = (SQLiteQuery) arg4;
        Intrinsics.checkNotNull(query);
        // The callback runs before the cursor is built, so it observes the query before any rows
        // are read.
        this.callback.onQuery(new QueryWrapper(query));
        return new SQLiteCursor(driver, editTable, query);
    }
}
