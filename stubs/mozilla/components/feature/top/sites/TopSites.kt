// Stand-in for Mozilla Android Components feature-top-sites (mozilla.components.feature.top.sites):
// the top site model, the pinned-site storage over its database, the default storage with its cached
// list, and the use cases built on a storage. The app's lambdas build these and read the cache and
// the pinned-site DAO; the members here are those.
package mozilla.components.feature.top.sites

import android.content.Context
import mozilla.components.feature.top.sites.db.PinnedSiteDao
import mozilla.components.feature.top.sites.db.TopSiteDatabase

sealed class TopSite {
    abstract val id: Long?
    abstract val title: String?
    abstract val url: String

    data class Pinned(override val id: Long?, override val title: String?, override val url: String) : TopSite()
    data class Frecent(override val id: Long?, override val title: String?, override val url: String) : TopSite()
}

/** A store of top sites that the use cases act on. */
interface TopSitesStorage {
    fun addTopSite(title: String, url: String, isDefault: Boolean = false)

    fun removeTopSite(topSite: TopSite)
}

/** Pinned sites, kept in [TopSiteDatabase]; the database opens on first use. */
class PinnedSiteStorage(context: Context) {
    @JvmField var database: Lazy<TopSiteDatabase> = lazy { TopSiteDatabase.get(context) }

    val pinnedSiteDao: PinnedSiteDao by lazy { database.value.pinnedSiteDao() }

    suspend fun addPinnedSite(title: String, url: String, isDefault: Boolean = false) {
        pinnedSiteDao.insertPinnedSite(title, url)
    }

    suspend fun getPinnedSites(): List<TopSite> = pinnedSiteDao.getPinnedSites()

    suspend fun removePinnedSite(site: TopSite) = pinnedSiteDao.deletePinnedSite(site.id)
}

/** The top sites shown: the pinned ones, kept in [cachedTopSites] once read. */
class DefaultTopSitesStorage(@JvmField val pinnedSitesStorage: PinnedSiteStorage) : TopSitesStorage {
    @JvmField var cachedTopSites: List<TopSite> = emptyList()

    override fun addTopSite(title: String, url: String, isDefault: Boolean) {
        pinnedSitesStorage.pinnedSiteDao.insertPinnedSite(title, url)
    }

    override fun removeTopSite(topSite: TopSite) {
        pinnedSitesStorage.pinnedSiteDao.deletePinnedSite(topSite.id)
    }
}

class TopSitesUseCases(@JvmField val topSitesStorage: TopSitesStorage) {
    class AddPinnedSiteUseCase(@JvmField val storage: TopSitesStorage) {
        operator fun invoke(title: String, url: String, isDefault: Boolean = false) = storage.addTopSite(title, url, isDefault)
    }

    class RemoveTopSiteUseCase(@JvmField val storage: TopSitesStorage) {
        operator fun invoke(topSite: TopSite) = storage.removeTopSite(topSite)
    }

    class UpdateTopSiteUseCase(@JvmField val storage: TopSitesStorage)

    val addPinnedSites: AddPinnedSiteUseCase by lazy { AddPinnedSiteUseCase(topSitesStorage) }
    val removeTopSites: RemoveTopSiteUseCase by lazy { RemoveTopSiteUseCase(topSitesStorage) }
    val updateTopSites: UpdateTopSiteUseCase by lazy { UpdateTopSiteUseCase(topSitesStorage) }
}
