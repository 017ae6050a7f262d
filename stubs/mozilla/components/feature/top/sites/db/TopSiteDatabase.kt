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

/** The pinned sites' table access; the app only obtains it. */
class PinnedSiteDao
