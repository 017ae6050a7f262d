package com.talvono.browser.oversea.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.mapNotNull
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.BrowserState

suspend fun registerForIsBookmarkedUpdates(
    homeMenu: HomeMenu,
    states: Flow<BrowserState>
) {
    // Null results from selectedTab are dropped, and only a change in content.url restarts the lookups.
    states
        .mapNotNull { state -> state.selectedTab }
        .distinctUntilChangedBy { tab -> tab.content.url }
        .collect(CurrentUrlCollector(homeMenu))
}
