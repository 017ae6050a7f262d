package com.talvono.browser.oversea.library.downloads

import mozilla.components.lib.state.Store

/**
 * Store of the downloads screen. Selecting an id enters editing mode; deselecting the last one
 * returns to normal mode.
 */
class DownloadFragmentStore(initialState: DownloadFragmentState) :
    Store<DownloadFragmentState, DownloadFragmentAction>(initialState, ::downloadStateReducer)

private fun downloadStateReducer(
    state: DownloadFragmentState,
    action: DownloadFragmentAction,
): DownloadFragmentState = when (action) {
    is DownloadFragmentAction.Select ->
        state.copy(mode = DownloadFragmentState.Mode.Editing(state.mode.selectedItems + action.id))
    is DownloadFragmentAction.Deselect -> {
        val selected = state.mode.selectedItems - action.id
        state.copy(
            mode = if (selected.isEmpty()) DownloadFragmentState.Mode.Normal else DownloadFragmentState.Mode.Editing(selected),
        )
    }
    is DownloadFragmentAction.AddPendingDeletion ->
        state.copy(pendingDeletionIds = state.pendingDeletionIds + action.id)
    // Deleting ends the selection.
    DownloadFragmentAction.EnterDeletionMode -> state.copy(isDeletingItems = true, mode = DownloadFragmentState.Mode.Normal)
    DownloadFragmentAction.ExitDeletionMode -> state.copy(isDeletingItems = false)
    // The menu's delete and share entries start a selection (or keep the one that lasts).
    DownloadFragmentAction.DeleteMultiSelect,
    DownloadFragmentAction.ShareMultiSelect -> state.copy(mode = DownloadFragmentState.Mode.Editing(state.mode.selectedItems))
    // The list starts over, with no selection.
    DownloadFragmentAction.Refresh -> state.copy(mode = DownloadFragmentState.Mode.Normal)
}
