// Stand-in for Mozilla Android Components feature-top-sites' database (mozilla.components.feature.top.sites.db):
// one database per process, opened by get(context), that hands out the pinned-site DAO. Kept in memory here.
package mozilla.components.feature.top.sites.db

import android.content.Context

class TopSiteDatabase private constructor() {
    private val pinnedSiteDao = PinnedSiteDao()

    fun pinnedSiteDao(): PinnedSiteDao = pinnedSiteDao

    companion object {
        @Volatile private var instance: TopSiteDatabase? = null

        @JvmStatic
        fun get(context: Context): TopSiteDatabase =
            instance ?: synchronized(this) { instance ?: TopSiteDatabase().also { instance = it } }
    }
}

/** The pinned sites' table access, kept in memory: insert, list in insertion order, delete by id. */
class PinnedSiteDao {
    private val sites = ArrayList<mozilla.components.feature.top.sites.TopSite.Pinned>()
    private var nextId = 1L

    @Synchronized
    fun insertPinnedSite(title: String, url: String): Long {
        val id = nextId++
        sites.add(mozilla.components.feature.top.sites.TopSite.Pinned(id, title, url))
        return id
    }

    @Synchronized
    fun getPinnedSites(): List<mozilla.components.feature.top.sites.TopSite> = ArrayList(sites)

    @Synchronized
    fun deletePinnedSite(id: Long?) {
        sites.removeAll { it.id == id }
    }
}
