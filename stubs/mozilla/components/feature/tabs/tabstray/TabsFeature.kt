// Stand-in for Mozilla Android Components feature-tabs (mozilla.components.feature.tabs.tabstray):
// TabsFeature, which feeds a TabsTray the store's tabs that pass a filter while it is started.
package mozilla.components.feature.tabs.tabstray

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.browser.tabstray.TabsTray
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.base.feature.LifecycleAwareFeature

class TabsFeature(
    private val tabsTray: TabsTray,
    private val store: BrowserStore,
    private val onCloseTray: () -> Unit = {},
    private val defaultTabsFilter: (TabSessionState) -> Boolean = { true },
) : LifecycleAwareFeature {
    private var scope: CoroutineScope? = null

    override fun start() {
        var shown = false
        scope = store.flowScoped { flow ->
            flow.map { state -> state.tabs.filter(defaultTabsFilter) to state.selectedTabId }
                .distinctUntilChanged()
                .collect { (tabs, selectedTabId) ->
                    tabsTray.updateTabs(tabs, null, selectedTabId)
                    // When the last shown tab goes, the tray has nothing to offer and is closed.
                    if (tabs.isEmpty() && shown) onCloseTray()
                    shown = tabs.isNotEmpty()
                }
        }
    }

    override fun stop() {
        scope?.cancel()
        scope = null
    }
}
