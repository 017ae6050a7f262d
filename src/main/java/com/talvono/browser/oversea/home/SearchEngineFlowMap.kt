/*
 * A hand-built map step over a BrowserState flow: each collect re-collects the upstream and hands
 * every state to a collector that turns it into a search engine.
 */
package com.talvono.browser.oversea.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.browser.state.state.BrowserState

class SearchEngineFlowMap(private val upstream: Flow<BrowserState>) :
    Flow<SearchEngine?> {

    override suspend fun collect(collector: FlowCollector<SearchEngine?>) {
        upstream.collect(SearchEngineFlowMapCollector(collector))
    }
}
