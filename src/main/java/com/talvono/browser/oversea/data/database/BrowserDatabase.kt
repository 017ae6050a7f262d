/*
 * Declares the Room database over the input_history and home_shortcuts tables at schema version 2.
 * getInstance hands out one shared instance per process, and opening a version 1 file runs
 * MIGRATION_1_2 before use.
 */
package com.talvono.browser.oversea.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.talvono.browser.oversea.data.bean.InputHistoryEntity
import com.talvono.browser.oversea.data.bean.ShortcutsEntity

@Database(
    entities = [
        InputHistoryEntity::class,
        ShortcutsEntity::class,
    ],
    version = 2,
    exportSchema = true
)
abstract class BrowserDatabase : RoomDatabase() {
    abstract fun inputHistoryDao(): InputHistoryDao

    abstract fun shortcutsDao(): ShortcutsDao

    companion object {
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds the nullable title column with the same DEFAULT NULL that the entity
                // declares, so the schema check on open finds a matching column.
                database.execSQL("ALTER TABLE input_history ADD COLUMN `title` TEXT DEFAULT NULL")
            }
        }

        @Volatile
        private var instance: BrowserDatabase? = null

        fun getInstance(context: Context): BrowserDatabase {
            // The volatile read skips the lock once the database is built, and the second null
            // check inside the lock stops two racing callers from building two databases.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context, BrowserDatabase::class.java, "browser-db")
                    .enableMultiInstanceInvalidation().addMigrations(MIGRATION_1_2).build().also {
                        instance = it
                    }
            }
        }
    }
}
