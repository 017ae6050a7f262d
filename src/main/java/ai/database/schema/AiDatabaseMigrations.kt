/*
 * Holds the Room steps that upgrade the AI database from version 2 to 3 and from 3 to 4.
 */
package ai.database.schema

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AiDatabaseMigrations {
    val MIGRATION_2_3 = Migration2To3
    val MIGRATION_3_4 = Migration3To4

    object Migration2To3 : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE conversation ADD COLUMN conversationId TEXT NOT NULL DEFAULT ''")
            // Copies each row's id into the new column, so existing conversations get a real value
            // instead of the empty default.
            db.execSQL("UPDATE conversation SET conversationId = id")
        }
    }

    object Migration3To4 : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE message ADD COLUMN errorText TEXT")
        }
    }
}
