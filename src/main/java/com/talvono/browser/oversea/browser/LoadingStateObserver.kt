/*
 * Watches browser state and hands the selected tab's content to LoadingStateCollector each time
 * its loading flag changes and ends up false, which is when a page has finished loading.
 */
package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.BrowserState

internal class LoadingStateObserver(private val fragment: BaseBrowserFragment) {
    suspend operator fun invoke(flow: Flow<BrowserState>) {
        // Keying on the nullable loading flag means that switching between two idle tabs emits
        // nothing, and a null key from a missing selected tab is dropped by mapNotNull.
        flow.distinctUntilChangedBy { it.selectedTab?.content?.loading }
            .mapNotNull { it.selectedTab?.content }
            .filter { !it.loading }
            .collect(LoadingStateCollector(fragment))
    }
}
