/*
 * Feeds the selected tab into TabSelectionCollector only when the selected tab id changes, and
 * skips states with no selected tab.
 */
package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import mozilla.components.browser.state.state.BrowserState

internal class TabSelectionObserver(private val fragment: BaseBrowserFragment) {
    suspend operator fun invoke(flow: Flow<BrowserState>) {
        MappedNotNullFlow(
            flow.distinctUntilChangedBy { it.selectedTabId },
        ).collect(TabSelectionCollector(fragment))
    }
}
