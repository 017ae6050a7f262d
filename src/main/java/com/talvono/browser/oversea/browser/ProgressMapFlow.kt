/*
 * Adapts a browser state flow into a flow of selected-tab progress values.
 */
package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState

/**
 * Maps browser state updates to page progress values.
 */
class ProgressMapFlow(
    private val upstream: Flow<BrowserState>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect starts a new upstream collection, and states without a selected tab emit
        // nothing.
        upstream.collect(ProgressMapCollector(collector))
    }
}
