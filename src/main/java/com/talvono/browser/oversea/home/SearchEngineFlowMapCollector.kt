/*
 * Converts each upstream value into its selected or default search engine and emits the result to
 * the wrapped collector.
 */
package com.talvono.browser.oversea.home

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import mozilla.components.browser.state.state.BrowserState

class SearchEngineFlowMapCollector<T>(private val collector: FlowCollector<SearchEngine?>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every value must be a BrowserState, because the generic T is cast here and any other
        // value throws ClassCastException.
        collector.emit((value as BrowserState).search.selectedOrDefaultSearchEngine)
    }
}
