package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import ye.c_2

internal class TabSelectionObserver(private val fragment: BaseBrowserFragment) {
    suspend operator fun invoke(flow: Flow<c_2>) {
        // Values are deduped on e before mapping, so other c_2 changes never reach the collector.
        MappedNotNullFlow(
            flow.distinctUntilChangedBy { it.e },
        ).collect(TabSelectionCollector(fragment))
    }
}
