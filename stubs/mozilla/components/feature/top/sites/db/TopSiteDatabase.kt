// Stand-in for Mozilla Android Components feature-top-sites' database (mozilla.components.feature.top.sites.db):
// a Room database "top_sites" with one table of pinned sites, opened once per process by get(context)
// under the class lock l and kept in m (the app's merged lambda app/browser/callbacks/SwitchSupplier
// inlines the same get), upgraded by the migrations in rg.a_2. The pinned-site DAO reads and writes
// the table.
package mozilla.components.feature.top.sites.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class TopSiteDatabase : RoomDatabase() {
    abstract fun pinnedSiteDao(): PinnedSiteDao

    companion object {
        /** The lock under which the one instance is built. */
        @JvmField val l = Any()

        /** The one instance, once built. */
        @JvmField @Volatile var m: TopSiteDatabase? = null

        @JvmStatic
        fun get(context: Context): TopSiteDatabase = synchronized(l) {
            m ?: Room.databaseBuilder(context, TopSiteDatabase::class.java, "top_sites")
                .addMigrations(rg.a_2.a).addMigrations(rg.a_2.b).build().also { m = it }
        }
    }
}

/** The pinned sites' table access: insert, list in insertion order, delete by id. */
class PinnedSiteDao(private val database: RoomDatabase) {
    private val db get() = database.openHelper.writableDatabase

    fun insertPinnedSite(title: String, url: String): Long {
        val values = ContentValues()
        values.put("title", title)
        values.put("url", url)
        values.put("is_default", 0)
        values.put("created_at", System.currentTimeMillis())
        return db.insert("top_sites", SQLiteDatabase.CONFLICT_NONE, values)
    }

    fun getPinnedSites(): List<mozilla.components.feature.top.sites.TopSite> =
        db.query("SELECT id, title, url FROM top_sites ORDER BY id").use { c ->
            val sites = ArrayList<mozilla.components.feature.top.sites.TopSite>()
            while (c.moveToNext()) {
                sites.add(mozilla.components.feature.top.sites.TopSite.Pinned(c.getLong(0), if (c.isNull(1)) null else c.getString(1), c.getString(2)))
            }
            sites
        }

    fun deletePinnedSite(id: Long?) {
        db.delete("top_sites", "id = ?", arrayOf<Any?>(id))
    }
}
