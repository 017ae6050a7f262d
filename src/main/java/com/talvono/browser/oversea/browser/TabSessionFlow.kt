package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ye.c_2
import ye.s_2

/**
 * Filters a browser state flow down to the session managed by the owning [BaseBrowserFragment].
 */
class TabSessionFlow(
    private val upstream: Flow<c_2>,
    private val fragment: BaseBrowserFragment,
) : Flow<s_2> {
    override suspend fun collect(collector: FlowCollector<s_2>) {
        // Each collect starts a fresh upstream collection, wrapped to pick this fragment's
        // session.
        upstream.collect(TabSessionCollector(collector, fragment))
    }
}
