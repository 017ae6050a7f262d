// Stand-in for Mozilla Android Components feature-pwa WebAppUseCases
// (mozilla.components.feature.pwa.WebAppUseCases): adds the selected tab to the launcher's home
// screen through WebAppShortcutManager.
package mozilla.components.feature.pwa

import android.content.Context
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.store.BrowserStore

class WebAppUseCases(
    @JvmField val context: Context,
    @JvmField val store: BrowserStore,
    @JvmField val shortcutManager: WebAppShortcutManager,
) {
    val addToHomescreen by lazy { AddToHomescreenUseCase(context, store, shortcutManager) }

    /** Pins a launcher shortcut to the selected tab's page; nothing happens without a selected tab. */
    class AddToHomescreenUseCase(
        private val context: Context,
        private val store: BrowserStore,
        private val shortcutManager: WebAppShortcutManager,
    ) {
        suspend operator fun invoke(overrideShortcutName: String? = null) {
            val session = store.state.selectedTab ?: return
            shortcutManager.requestPinShortcut(context, session, overrideShortcutName)
        }
    }
}
