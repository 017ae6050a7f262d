package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.SessionState

/**
 * Filters a browser state flow down to the session managed by the owning [BaseBrowserFragment].
 */
class TabSessionFlow(
    private val upstream: Flow<BrowserState>,
    private val fragment: BaseBrowserFragment,
) : Flow<SessionState> {
    override suspend fun collect(collector: FlowCollector<SessionState>) {
        // Each collect starts a fresh upstream collection, wrapped to pick this fragment's
        // session.
        upstream.collect(TabSessionCollector(collector, fragment))
    }
}
