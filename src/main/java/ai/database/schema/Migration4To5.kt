/*
 * Upgrade step that adds the nullable suggestions column to message; its start and end versions
 * are given at construction.
 */
package ai.database.schema

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.SupportSQLiteConnection

class Migration4To5(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // Only a SupportSQLiteConnection exposes the wrapped database, so any other connection
        // leaves the schema unchanged.
        if (connection !is SupportSQLiteConnection) {
            return
        }

        val db: SupportSQLiteDatabase = connection.db

        // 给 message 表增加 suggestions 字段
        db.execSQL("ALTER TABLE message ADD COLUMN suggestions TEXT NULL")
    }
}
