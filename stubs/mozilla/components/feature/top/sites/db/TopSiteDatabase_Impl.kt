// Stand-in for Mozilla Android Components feature-top-sites' Room-generated database
// (mozilla.components.feature.top.sites.db.TopSiteDatabase_Impl): creates the "top_sites" table
// (version 3, see rg.a_2 for the upgrades) and hands out the pinned-site DAO.
package mozilla.components.feature.top.sites.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class TopSiteDatabase_Impl : TopSiteDatabase() {
    private val pinnedSiteDao = lazy { PinnedSiteDao(this) }

    override fun pinnedSiteDao(): PinnedSiteDao = pinnedSiteDao.value

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, LinkedHashMap(), LinkedHashMap(), "top_sites")

    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(3, HASH, HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `top_sites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `url` TEXT NOT NULL, `is_default` INTEGER NOT NULL DEFAULT 0, `created_at` INTEGER NOT NULL DEFAULT 0)")
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$HASH')")
        }

        override fun dropAllTables(connection: SQLiteConnection) = connection.execSQL("DROP TABLE IF EXISTS `top_sites`")
        override fun onCreate(connection: SQLiteConnection) = Unit
        override fun onPreMigrate(connection: SQLiteConnection) = Unit
        override fun onPostMigrate(connection: SQLiteConnection) = Unit
        override fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
        // This stub accepts any existing schema as valid, whereas Room's generated delegate
        // compares the table's columns with the expected ones and reports a mismatch.
        override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
    }

    override fun clearAllTables() = performClear(false, "top_sites")

    private companion object {
        const val HASH = "top_sites_3"
    }
}
