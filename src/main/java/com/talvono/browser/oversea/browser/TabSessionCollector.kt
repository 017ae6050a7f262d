/*
 * Turns each browser state into the session for the fragment's sessionId and forwards it
 * downstream, skipping states where no session is found.
 */
package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.SessionState

/**
 * Collects browser state updates and forwards the session found for the fragment's [BaseBrowserFragment.sessionId].
 */
class TabSessionCollector(
    private val downstream: FlowCollector<SessionState>,
    private val fragment: BaseBrowserFragment,
) : FlowCollector<BrowserState> {
    override suspend fun emit(state: BrowserState) {
        // The fragment's sessionId is read on each emit, not captured once.
        val session = state.findTabOrCustomTabOrSelectedTab(fragment.sessionId) ?: return
        downstream.emit(session)
    }
}
