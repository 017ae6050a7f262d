/*
 * Reacts to each emitted tab by setting HomeMenu's shortcut and bookmark flags to false,
 * cancelling any earlier lookup job, and launching new lookups in the lifecycle scope that set the
 * flags again.
 */
package com.talvono.browser.oversea.home

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import mozilla.components.browser.state.state.TabSessionState

class CurrentUrlCollector(
    private val homeMenu: HomeMenu
) : FlowCollector<TabSessionState> {

    // Restarts both lookups whenever the selected tab's URL changes.
    override suspend fun emit(value: TabSessionState) {
        val equivalentUrl = value.content.url
        homeMenu.isCurrentUrlAddedShortcut = false
        // Cancelling first keeps a slower lookup for an earlier URL from overwriting the flag
        // after the new URL arrives.
        homeMenu.addShortcutsJob?.cancel(null)
        homeMenu.addShortcutsJob = homeMenu.lifecycleOwner.lifecycleScope.launch {
            updateCurrentUrlIsAddShortcuts(
                homeMenu,
                equivalentUrl
            )
        }

        val url = value.content.url
        homeMenu.isCurrentUrlBookmarked = false
        homeMenu.bookmarkedJob?.cancel(null)
        homeMenu.bookmarkedJob = homeMenu.lifecycleOwner.lifecycleScope.launch {
            updateCurrentUrlIsBookmarked(
                homeMenu,
                url
            )
        }
    }
}
