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
        open class Editing(override val selectedItems: Set<String>) : Mode() {
            override fun equals(other: Any?) =
                other != null && other::class == this::class && (other as Editing).selectedItems == selectedItems

            override fun hashCode() = selectedItems.hashCode()
        }

        /** Selection that is not for deleting; shown like editing. */
        class Selecting(selectedItems: Set<String>) : Editing(selectedItems)
    }
}
