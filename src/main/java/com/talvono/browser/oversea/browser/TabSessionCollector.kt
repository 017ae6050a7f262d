package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.FlowCollector
import qe.b_2
import ye.c_2
import ye.s_2

/**
 * Collects browser state updates and forwards the session found for the fragment's [BaseBrowserFragment.sessionId].
 */
class TabSessionCollector(
    private val downstream: FlowCollector<s_2>,
    private val fragment: BaseBrowserFragment,
) : FlowCollector<c_2> {
    override suspend fun emit(state: c_2) {
        // States with no session for this sessionId are dropped silently, so downstream only sees
        // found sessions.
        val session = b_2.i(state, fragment.sessionId) ?: return
        downstream.emit(session)
    }
}
