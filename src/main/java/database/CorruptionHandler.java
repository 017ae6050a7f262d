/*
 * Responds to SQLite corruption reports by wrapping the raw database, logging, closing it, and
 * deleting its files. When the database is open it first tries to list the attached databases,
 * then closes it, and in a finally block deletes each attached file or, if the list could not be
 * read, only the main file. When it is already closed it deletes just the main file. Failures to
 * list or close are swallowed so deletion still runs.
 */
package database;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import sqlite.SupportOpenHelper;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final SupportOpenHelper.DatabaseDeleterCallback callback;
    public final FrameworkSQLiteOpenHelper.a_2 openHelperCallback;

    public CorruptionHandler(SupportOpenHelper.DatabaseDeleterCallback callback, FrameworkSQLiteOpenHelper.a_2 openHelperCallback) {
        this.callback = callback;
        this.openHelperCallback = openHelperCallback;
    }

    @Override // android.database.DatabaseErrorHandler
    public final void onCorruption(SQLiteDatabase database) {
        List list = null;
        int i = FrameworkSQLiteOpenHelper.OpenHelper.h;
        Intrinsics.checkNotNull(database);
        // Gets the support wrapper for this raw database through the open-helper callback, giving
        // access to both the wrapper's close and its underlying SQLiteDatabase.
        SupportDatabase supportDatabase = FrameworkSQLiteOpenHelper.OpenHelper.a_2.a(this.openHelperCallback, database);
        this.callback.getClass();
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + supportDatabase + ".path");
        SQLiteDatabase rawDatabase = supportDatabase.database;
        if (rawDatabase.isOpen()) {
            try {
                try {
                    // Each entry pairs a database name with its file path, and the platform list
                    // includes the main database, so deleting every entry also removes the main
                    // file.
                    list = rawDatabase.getAttachedDbs();
                } catch (SQLiteException ignored) {
                }
                try {
                    // Closing before deleting keeps the files from being removed while still held
                    // open.
                    supportDatabase.close();
                } catch (IOException ignored2) {
                }
            } finally {
                // Delete the files of all attached databases, or of the main one if they could not be listed
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // The second half of each pair is the file path handed to the deleter.
                        Object second = ((Pair) it.next()).second;
                        Intrinsics.checkNotNullExpressionValue(second, "second");
                        SupportOpenHelper.DatabaseDeleterCallback.deleteDatabaseFile((String) second);
                    }
                } else {
                    String path = rawDatabase.getPath();
                    if (path != null) {
                        SupportOpenHelper.DatabaseDeleterCallback.deleteDatabaseFile(path);
                    }
                }
            }
            return;
        }
        // A closed database cannot list attachments, so only the main file found by its path is
        // deleted.
        String path2 = rawDatabase.getPath();
        if (path2 != null) {
            SupportOpenHelper.DatabaseDeleterCallback.deleteDatabaseFile(path2);
        }
    }
}
