package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ye.c_2

/**
 * Maps browser state updates to page progress values.
 */
class ProgressMapFlow(
    private val upstream: Flow<c_2>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collector gets its own ProgressMapCollector, so nothing is shared between
        // collections.
        upstream.collect(ProgressMapCollector(collector))
    }
}
