/*
 * Keeps the home search bar's engine icon in step with browser state: each state is mapped to its
 * selected or default engine, repeated engines are dropped, and the collector sets the icon.
 */
package com.talvono.browser.oversea.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import mozilla.components.browser.state.state.BrowserState

private class ObserveSearchEngineCoroutine(
    private val fragment: HomeFragment
) {
    suspend operator fun invoke(state: Flow<BrowserState>) {
        SearchEngineFlowMap(state)
            .distinctUntilChanged()
            .collect(SearchEngineCollector(fragment))
    }
}
