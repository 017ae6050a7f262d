/*
 * Wraps a downstream collector so that only completed page progress reaches it.
 */
package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only fully loaded progress updates.
 */
class ProgressFilterCollector(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(progress: Int) {
        // Only exactly 100 passes, so values like 99 are dropped.
        if (progress == 100) {
            downstream.emit(progress)
        }
    }
}
