/*
 * Adapts a TabSessionState collector so that it receives the selected tab of each BrowserState.
 */
package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

class MapNotNullCollector(private val collector: FlowCollector<TabSessionState>) : FlowCollector<BrowserState> {
    override suspend fun emit(value: BrowserState) {
        val tab = value.selectedTab
        // States without a selected tab are skipped, so the wrapped collector never receives null.
        if (tab != null) {
            collector.emit(tab)
        }
    }
}
