package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ye.c_2
import ye.v_2

/**
 * Cold wrapper: the mapping runs only while a collector is attached.
 */
class MappedNotNullFlow(private val source: Flow<c_2>) : Flow<v_2> {
    override suspend fun collect(collector: FlowCollector<v_2>) {
        source.collect(MapNotNullCollector(collector))
    }
}
