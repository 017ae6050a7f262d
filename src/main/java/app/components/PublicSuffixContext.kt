package app.components

import android.app.Activity
import android.content.Context
import app.support3.AppPreferences
import app.support3.ClipboardHelper
import app.support3.GleanMetricsRegistry
import com.talvono.browser.oversea.components.SearchEngineMiddleware
import com.talvono.browser.oversea.ext.getAppPreferences
import mozilla.components.browser.engine.system.SystemEngine
import mozilla.components.browser.icons.BrowserIcons
import mozilla.components.browser.session.storage.SessionStorage
import mozilla.components.browser.state.engine.EngineMiddleware
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.browser.storage.sync.PlacesBookmarksStorage
import mozilla.components.browser.storage.sync.PlacesHistoryStorage
import mozilla.components.concept.engine.Engine
import mozilla.components.feature.downloads.DownloadsUseCases
import mozilla.components.feature.recentlyclosed.RecentlyClosedMiddleware
import mozilla.components.feature.search.SearchUseCases
import mozilla.components.feature.session.SessionUseCases
import mozilla.components.feature.tabs.TabsUseCases
import mozilla.components.lib.fetch.httpurlconnection.HttpURLConnectionClient
import mozilla.components.lib.publicsuffixlist.PublicSuffixList

/**
 * The application's components, built lazily on first use; one instance per application.
 */
class PublicSuffixContext(@JvmField val application: Context) {
    @JvmField val context: Context = application

    val searchEngineMiddleware by lazy { SearchEngineMiddleware(context) }

    val core by lazy { Core(context, searchEngineMiddleware) }

    val useCases by lazy { UseCases(core) }

    @JvmField val publicSuffixList = PublicSuffixList(context)

    @JvmField val clipboardHelper: Lazy<ClipboardHelper> = lazy { ClipboardHelper(context) }

    @JvmField val preferences: Lazy<AppPreferences> = lazy { AppPreferences(context) }

    val settings by lazy { GleanMetricsRegistry(context) }

    val appStore by lazy { com.talvono.browser.oversea.components.AppStore() }

    /** What IntentReceiverActivity routes the intents of other apps by. */
    val tabsHolder by lazy {
        holders.TabsHolder(context, useCases.tabsUseCases, useCases.searchUseCases, useCases.customTabsUseCases)
    }

    val strictMode = StrictModeManager()

    /** Runs a block under a relaxed thread policy, then puts back [resetAfter]'s policy. */
    class StrictModeManager {
        fun <R> resetAfter(policy: android.os.StrictMode.ThreadPolicy, block: () -> R): R =
            try { block() } finally { android.os.StrictMode.setThreadPolicy(policy) }
    }

    private val activityTracker = ActivityTracker()

    fun activityTracker(): ActivityTracker = activityTracker

    class ActivityTracker {
        val activities = mutableListOf<Activity>()

        fun register(activity: Activity) {
            activities.add(activity)
        }
    }

    class Core(val context: Context, searchEngineMiddleware: SearchEngineMiddleware) {
        val client by lazy { HttpURLConnectionClient() }

        // The engine records the pages it visits in historyStorage, which the history screen lists;
        // the menus' text-only and desktop toggles and the font size screen keep their values in the
        // app's preferences, which the engine reads.
        val engine: Engine by lazy {
            val preferences = context.getAppPreferences()
            SystemEngine(context, mozilla.components.concept.engine.Settings().apply {
                historyTrackingDelegate = mozilla.components.feature.session.HistoryDelegate(lazy { historyStorage })
                fontSizeFactor = preferences.fontSizeFactor
            }, textOnly = { preferences.shouldTextOnly }, desktopMode = { preferences.shouldUserAgentDesktop })
        }

        val store by lazy {
            // Closed regular tabs are kept for the recently closed screen (library/solnolio), and they and the downloads
            // for the next process.
            BrowserStore(middleware = EngineMiddleware.create(engine) + searchEngineMiddleware + RecentlyClosedMiddleware(context, 10) +
                mozilla.components.feature.downloads.DownloadMiddleware(context))
        }

        val sessionStorage by lazy { SessionStorage(context, engine) }

        val icons by lazy { BrowserIcons(context, client) }

        val historyStorage by lazy { PlacesHistoryStorage(context) }

        val bookmarksStorage by lazy { PlacesBookmarksStorage(context) }

        val permissionStorage by lazy { mozilla.components.feature.sitepermissions.OnDiskSitePermissionsStorage(context) }

        val shortcutsStorage by lazy { com.talvono.browser.oversea.components.storage.ShortcutsStorage(context) }

        /** shortcutsStorage under the home screen's name. */
        val shortcutStorage get() = shortcutsStorage

        /** The shortcut editor's name for it. */
        val storage get() = shortcutsStorage

        /** Pinned top sites, kept beside the shortcuts (the editor pins and unpins both together). */
        val topSites by lazy { mozilla.components.feature.top.sites.PinnedSiteStorage(context) }

        val topSitesStorage by lazy { mozilla.components.feature.top.sites.DefaultTopSitesStorage(topSites) }

        fun client() = client

        val promotionRepository by lazy { PromotionRepository() }
    }

    class UseCases(core: Core) {
        val tabsUseCases by lazy { TabsUseCases(core.store) }

        val topSitesUseCase by lazy { mozilla.components.feature.top.sites.TopSitesUseCases(core.topSitesStorage) }

        val sessionUseCases by lazy { SessionUseCases(core.store) }

        val customTabsUseCases by lazy { mozilla.components.feature.tabs.CustomTabsUseCases(core.store, sessionUseCases.loadUrl) }

        val searchUseCases by lazy { SearchUseCases(core.store, tabsUseCases) }

        val downloadUseCases by lazy { DownloadsUseCases(core.store) }
    }
}
