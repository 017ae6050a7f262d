package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.BrowserState

/**
 * Extracts page progress from the browser state, skipping states without a matching tab or content.
 */
class ProgressMapCollector(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<BrowserState> {
    override suspend fun emit(state: BrowserState) {
        // Any null in this chain skips the state without emitting, so updates can be missed.
        val progress = state.selectedTab?.content?.progress ?: return
        downstream.emit(progress)
    }
}
