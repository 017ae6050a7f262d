package helpers

import android.content.Context
import app.components.PublicSuffixContext
import app.support3.AppPreferences
import app.support3.GleanMetricsRegistry
import com.talvono.browser.oversea.components.storage.ShortcutsStorage
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.ext.settings
import mozilla.components.feature.pwa.ManifestStorage
import mozilla.components.feature.pwa.WebAppShortcutManager
import mozilla.components.feature.pwa.WebAppUseCases

/**
 * The browser menu's names for the app's components and settings; each member hands on to the
 * application's components (ext.components) and preferences, which hold the state.
 */
object ContextStringHelper {
    @JvmStatic
    fun getApp(context: Context): App = App(context.components)

    @JvmStatic
    fun settings(context: Context): Settings = Settings(context.settings)

    @JvmStatic
    fun themeSettings(context: Context): ThemeSettings = ThemeSettings(context.settings())

    private var webApps: Pair<PublicSuffixContext, WebAppUseCases>? = null

    class App(private val components: PublicSuffixContext) {
        fun getBaseAppViewModel(): BaseAppViewModel = BaseAppViewModel(components.core)

        val useCases: UseCases
            get() = UseCases(components)
    }

    /** The storages and the store of the components' core. */
    class BaseAppViewModel(core: PublicSuffixContext.Core) {
        val store = core.store
        val bookmarksStorage = core.bookmarksStorage
        val shortcutsStorage = Shortcuts(core.shortcutsStorage)
        val pinnedSiteStorage = core.topSites
    }

    /** The shortcut storage as the menu calls it: a shortcut is given by url, then title. */
    class Shortcuts(private val storage: ShortcutsStorage) {
        val dao = Dao(storage)

        suspend fun addShortcut(url: String, title: String, isUserAdded: Boolean, imageUrl: String?) =
            storage.addShortcut(title, url, isUserAdded, imageUrl)
    }

    class Dao(private val storage: ShortcutsStorage) {
        suspend fun getAll() = storage.database.getAllShortcuts()

        suspend fun deleteByUrl(url: String) = storage.database.deleteShortcut(url)
    }

    class UseCases(private val components: PublicSuffixContext) {
        val sessionUseCases = components.useCases.sessionUseCases
        val topSitesUseCase = components.useCases.topSitesUseCase

        /** Built once for the components, as the other use cases are. */
        val webAppUseCases: WebAppUseCases get() = synchronized(ContextStringHelper) {
            webApps?.takeIf { it.first === components }?.second ?: WebAppUseCases(
                components.context,
                components.core.store,
                WebAppShortcutManager(components.context, components.core.client, ManifestStorage(components.context)),
            ).also { webApps = components to it }
        }
    }

    /** The settings the menu's toggles write, under their names in the app's preferences. */
    class Settings(preferences: AppPreferences) {
        var textOnlyMode: Boolean by preferences::shouldTextOnly
        var desktopMode: Boolean by preferences::shouldUserAgentDesktop

        /** Set once a bookmark was added from the menu: the bookmarks entry then shows its dot. */
        var hasAddedBookmark: Boolean by preferences::shouldShowBookmarksRedDot
        val maxShortcutCount: Int by preferences::shortcutsMaxLimit
    }

    /**
     * The theme chosen in the night-mode list, as NightModeCallback stores it; with neither light
     * nor dark chosen (as before any choice) the device's theme is followed, as the home's list has it.
     */
    class ThemeSettings(private val settings: GleanMetricsRegistry) {
        fun isFollowSystem(): Boolean = !settings.shouldUseLightTheme && !settings.shouldUseDarkTheme

        fun isNightMode(): Boolean = settings.shouldUseDarkTheme
    }
}
