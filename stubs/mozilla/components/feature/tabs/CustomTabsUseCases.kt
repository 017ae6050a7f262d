// Stand-in for Mozilla Android Components feature-tabs CustomTabsUseCases (mozilla.components.feature.tabs):
// adds and removes the tabs opened for another app. This store keeps them among the ordinary tabs.
package mozilla.components.feature.tabs

import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.SessionState
import mozilla.components.browser.state.state.createTab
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
        /** Adds the tab without selecting it, loads [url] in it, and returns its id. */
        operator fun invoke(url: String, private: Boolean = false): String {
            val tab = createTab(url = url, private = private, source = SessionState.Source.CUSTOM_TAB)
            store.dispatch(TabListAction.AddTabAction(tab, select = false))
            loadUrlUseCase(url, tab.id)
            return tab.id
        }
    }

    class RemoveCustomTabUseCase internal constructor(private val store: BrowserStore) {
        /** Removes the tab; false when there is no tab with that id. */
        operator fun invoke(customTabId: String): Boolean {
            if (store.state.tabs.none { it.id == customTabId }) return false
            store.dispatch(TabListAction.RemoveTabAction(customTabId))
            return true
        }
    }

    val add by lazy { AddCustomTabUseCase(store, loadUrlUseCase) }
    val remove by lazy { RemoveCustomTabUseCase(store) }
}
