// Stands in for Room's internal lambda RoomDatabase.createConnectionManager$lambda$2 (room-runtime
// 2.8), which hands a database's configuration to its protected createOpenHelper. Same package as
// RoomDatabase, so that it may call the protected method.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class RoomDatabaseOpenHelpers {
    private RoomDatabaseOpenHelpers() {
    }

    public static SupportSQLiteOpenHelper createOpenHelper(RoomDatabase database, DatabaseConfiguration config) {
        return database.createOpenHelper(config);
    }
}
