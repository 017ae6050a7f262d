package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.FlowCollector
import qe.b_2
import ye.c_2
import ye.v_2

/**
 * Works like mapNotNull { b_2.o(it) }, so null results are never emitted.
 */
class MapNotNullCollector(private val collector: FlowCollector<v_2>) : FlowCollector<c_2> {
    override suspend fun emit(value: c_2) {
        val tab = b_2.o(value)
        if (tab != null) {
            collector.emit(tab)
        }
    }
}
