package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.FlowCollector
import ye.c_2

/**
 * Passes each c_2 on as its l value, with nothing dropped.
 */
class MapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<c_2> {
    override suspend fun emit(value: c_2) {
        collector.emit(value.l)
    }
}
