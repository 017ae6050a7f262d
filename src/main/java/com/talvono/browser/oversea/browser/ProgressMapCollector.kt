package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.FlowCollector
import qe.b_2
import ye.c_2

/**
 * Extracts page progress from the browser state, skipping states without a matching tab or content.
 */
class ProgressMapCollector(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<c_2> {
    override suspend fun emit(state: c_2) {
        // Any null in this chain skips the state without emitting, so updates can be missed.
        val progress = b_2.o(state)?.b?.d ?: return
        downstream.emit(progress)
    }
}
