package com.talvono.browser.oversea.browser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import mozilla.components.browser.state.state.ContentState

/**
 * Gets the selected tab's content each time it has finished loading, and gives the input history
 * entries of its URL the page's title.
 */
internal class LoadingStateCollector(private val fragment: BaseBrowserFragment) : FlowCollector<ContentState> {
    override suspend fun emit(value: ContentState) {
        withContext(Dispatchers.IO) { TitleHistoryUpdater(fragment, value)(this) }
    }
}
