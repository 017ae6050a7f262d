/*
 * A Flow of restoreComplete flags built by routing each collection of the source state flow
 * through MapCollector.
 */
package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState

class MappedFlow(private val source: Flow<BrowserState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MapCollector(collector))
    }
}
