package com.talvono.browser.oversea.library.bookmarks

import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.lib.state.Action
import mozilla.components.lib.state.State

/**
 * State of the bookmark list screen: the folder tree shown, and whether it is still loading.
 */
data class BookmarkFragmentState(val tree: BookmarkNode?, val isLoading: Boolean = true) : State

/**
 * Actions of the bookmark list screen.
 */
sealed class BookmarkFragmentAction : Action {
    /** Shows [tree] (a folder and its children). */
    data class UpdateTree(val tree: BookmarkNode?) : BookmarkFragmentAction()
}
