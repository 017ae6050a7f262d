package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that keeps only completed progress values.
 */
class ProgressFilterFlow(
    private val upstream: ProgressMapFlow,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Upstream is a ProgressMapFlow, so only mapped progress values reach the filter.
        upstream.collect(ProgressFilterCollector(collector))
    }
}
