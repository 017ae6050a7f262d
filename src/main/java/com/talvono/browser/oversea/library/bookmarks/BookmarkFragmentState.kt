package com.talvono.browser.oversea.library.bookmarks

import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.lib.state.Action
import mozilla.components.lib.state.State

/**
 * State of the bookmark list screen: the folder tree shown, whether it is still loading, and the
 * rows picked in a selection (empty outside one).
 */
data class BookmarkFragmentState(
    val tree: BookmarkNode?,
    val isLoading: Boolean = true,
    val selectedItems: Set<BookmarkNode> = emptySet(),
) : State

/**
 * Actions of the bookmark list screen.
 */
sealed class BookmarkFragmentAction : Action {
    /** Shows [tree] (a folder and its children). */
    data class UpdateTree(val tree: BookmarkNode?) : BookmarkFragmentAction()

    /** Adds [item] to the selection (the first one starts it). */
    data class Select(val item: BookmarkNode) : BookmarkFragmentAction()

    /** Takes [item] out of the selection (the last one ends it). */
    data class Deselect(val item: BookmarkNode) : BookmarkFragmentAction()

    /** Ends the selection. */
    object DeselectAll : BookmarkFragmentAction()
}
