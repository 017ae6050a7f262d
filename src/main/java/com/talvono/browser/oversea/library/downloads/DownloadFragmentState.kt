package com.talvono.browser.oversea.library.downloads

import app.download.DownloadItem
import mozilla.components.lib.state.State

/**
 * State of the downloads screen: its rows, the selection mode, and the ids being deleted.
 */
data class DownloadFragmentState(
    val items: List<DownloadItem>,
    val mode: Mode,
    val pendingDeletionIds: Set<String> = emptySet(),
    val isDeletingItems: Boolean = false,
) : State {
    sealed class Mode {
        open val selectedItems: Set<String> = emptySet()

        object Normal : Mode()
        data class Editing(override val selectedItems: Set<String>) : Mode()
        data class Selecting(override val selectedItems: Set<String>) : Mode()
    }
}
