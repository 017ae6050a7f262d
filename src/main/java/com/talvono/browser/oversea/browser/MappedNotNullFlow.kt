/*
 * A Flow of selected tabs built by routing each collection of the source state flow through
 * MapNotNullCollector, so states without a selected tab produce nothing.
 */
package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

class MappedNotNullFlow(private val source: Flow<BrowserState>) : Flow<TabSessionState> {
    override suspend fun collect(collector: FlowCollector<TabSessionState>) {
        source.collect(MapNotNullCollector(collector))
    }
}
