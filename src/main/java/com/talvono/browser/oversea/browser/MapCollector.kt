/*
 * Adapts a Boolean collector so that it receives the restoreComplete flag of each BrowserState,
 * one value for each state.
 */
package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState

class MapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<BrowserState> {
    override suspend fun emit(value: BrowserState) {
        collector.emit(value.restoreComplete)
    }
}
