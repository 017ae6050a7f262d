package com.talvono.browser.oversea.library.history

import mozilla.components.lib.state.State

/**
 * State of the history screen: the listed visits (newest first), the list mode, the visits
 * waiting to be deleted, whether the list is empty and whether a deletion is running.
 */
data class HistoryFragmentState(
    @JvmField val items: List<History>,
    @JvmField val mode: Mode,
    @JvmField val pendingDeletionItems: Set<History>,
    @JvmField val isEmpty: Boolean,
    @JvmField val isDeletingItems: Boolean,
) : State {
    sealed class Mode {
        object Normal : Mode()
        object Loading : Mode()
        data class Selection(@JvmField val selectedItems: Set<History>) : Mode()
    }
}
