package com.talvono.browser.oversea.home

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ye.v_2

class CurrentUrlCollector(
    private val homeMenu: HomeMenu
) : FlowCollector<v_2> {

    // Restarts both lookups whenever the selected tab's URL changes.
    override suspend fun emit(value: v_2) {
        val equivalentUrl = value.b.a
        // Reset first, so a true left from the previous URL isn't shown while the new lookup runs.
        homeMenu.isCurrentUrlAddedShortcut = false
        // Cancelling keeps an older, slower lookup from writing its result after this one.
        homeMenu.addShortcutsJob?.cancel(null)
        homeMenu.addShortcutsJob = homeMenu.lifecycleOwner.lifecycleScope.launch {
            updateCurrentUrlIsAddShortcuts(
                homeMenu,
                equivalentUrl
            )
        }

        val url = value.b.a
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
