package com.talvono.browser.oversea.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.mapNotNull
import qe.b_2
import ye.c_2 as BrowserState

suspend fun registerForIsBookmarkedUpdates(
    homeMenu: HomeMenu,
    states: Flow<BrowserState>
) {
    // Null results from b_2.o are dropped, and only a change in b.a restarts the lookups.
    states
        .mapNotNull { state -> b_2.o(state) }
        .distinctUntilChangedBy { tab -> tab.b.a }
        .collect(CurrentUrlCollector(homeMenu))
}
