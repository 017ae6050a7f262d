/*
 * Handles a folder click: the clicked folder becomes the shared selection, or clicking it again
 * clears it, and then the clicked row and any previously selected row are redrawn.
 */
package com.talvono.browser.oversea.library.bookmarks.selectfolder

import mozilla.components.concept.storage.BookmarkNode

/**
 * Toggles the clicked folder as the selected one and refreshes the affected rows.
 */
internal class SelectBookmarkFolderAction(
    private val adapter: SelectBookmarkFolderAdapter,
    private val position: Int
) : (BookmarkNode) -> Unit {

    override fun invoke(node: BookmarkNode) {
        // The old row is found before the selection changes, and -1 becomes null so that no extra
        // row is refreshed.
        val oldPosition = adapter.currentList.indexOfFirst { it.node == adapter.sharedViewModel.selectedFolder }.takeIf { it != -1 }

        adapter.sharedViewModel.selectedFolder = node.takeIf { adapter.sharedViewModel.selectedFolder != it }

        adapter.notifyItemChanged(position)
        if (oldPosition != null && oldPosition != position) {
            adapter.notifyItemChanged(oldPosition)
        }
    }
}
