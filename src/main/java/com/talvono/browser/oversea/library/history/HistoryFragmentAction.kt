package com.talvono.browser.oversea.library.history

import mozilla.components.lib.state.Action

/**
 * Actions of the history screen's store.
 */
sealed class HistoryFragmentAction : Action {
    /** The visits were (re)loaded from the history storage. */
    data class Change(val items: List<History>) : HistoryFragmentAction()
    data class AddItemForRemoval(val item: History) : HistoryFragmentAction()
    data class RemoveItemForRemoval(val item: History) : HistoryFragmentAction()
    object ExitEditMode : HistoryFragmentAction()
    /** True while selected visits are being deleted; the next [Change] ends it. */
    data class SetMode(val isDeletingItems: Boolean) : HistoryFragmentAction()
}
