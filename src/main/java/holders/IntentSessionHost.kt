package holders

import android.content.Context
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.browser.storage.sync.PlacesBookmarksStorage
import mozilla.components.feature.pwa.WebAppShortcutManager
import mozilla.components.feature.session.SessionUseCases

/**
 * What the use cases are built from: the context, the browser store, bookmark storage and the
 * web-app shortcut manager. The session use cases are built on first use.
 */
class IntentSessionHost(
    @JvmField val context: Context,
    @JvmField val store: BrowserStore,
    @JvmField val bookmarksStorage: PlacesBookmarksStorage,
    @JvmField val shortcutManager: WebAppShortcutManager,
) {
    private val sessionUseCases by lazy { SessionUseCases(store) }

    fun sessionUseCases(): SessionUseCases = sessionUseCases
}
