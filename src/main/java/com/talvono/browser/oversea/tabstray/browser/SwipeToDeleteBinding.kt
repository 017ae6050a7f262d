package com.talvono.browser.oversea.tabstray.browser

import com.talvono.browser.oversea.tabstray.TabsTrayState
import com.talvono.browser.oversea.tabstray.TabsTrayStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import mozilla.components.lib.state.helpers.AbstractBinding

/**
 * Tabs can be swiped away only while the tray is not in multi-selection; [enabled] follows the
 * store's selection while the binding is started.
 */
class SwipeToDeleteBinding(store: TabsTrayStore) : AbstractBinding<TabsTrayState>(store) {
    var enabled: Boolean = false
        private set

    override suspend fun onState(flow: Flow<TabsTrayState>) {
        flow.map { it.selection }
            .distinctUntilChanged()
            .collect { selection -> enabled = selection is TabsTrayState.Selection.None }
    }
}
