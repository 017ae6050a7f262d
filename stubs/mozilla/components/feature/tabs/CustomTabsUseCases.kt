// Stand-in for Mozilla Android Components feature-tabs CustomTabsUseCases (mozilla.components.feature.tabs):
// adds and removes the tabs opened for another app, kept in BrowserState.customTabs.
package mozilla.components.feature.tabs

import mozilla.components.browser.state.action.CustomTabListAction
import mozilla.components.browser.state.state.createCustomTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.feature.session.SessionUseCases

class CustomTabsUseCases(
    private val store: BrowserStore,
    private val loadUrlUseCase: SessionUseCases.DefaultLoadUrlUseCase,
) {
    class AddCustomTabUseCase internal constructor(
        private val store: BrowserStore,
        private val loadUrlUseCase: SessionUseCases.DefaultLoadUrlUseCase,
    ) {
        /** Adds the custom tab, loads [url] in it, and returns its id. */
        operator fun invoke(url: String, private: Boolean = false): String {
            val tab = createCustomTab(url, private = private)
            store.dispatch(CustomTabListAction.AddCustomTabAction(tab))
            loadUrlUseCase(url, tab.id)
            return tab.id
        }
    }

    class RemoveCustomTabUseCase internal constructor(private val store: BrowserStore) {
        /** Removes the tab; false when there is no tab with that id. */
        operator fun invoke(customTabId: String): Boolean {
            if (store.state.customTabs.none { it.id == customTabId }) return false
            store.dispatch(CustomTabListAction.RemoveCustomTabAction(customTabId))
            return true
        }
    }

    val add by lazy { AddCustomTabUseCase(store, loadUrlUseCase) }
    val remove by lazy { RemoveCustomTabUseCase(store) }
}
