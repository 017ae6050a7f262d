package app.actions

import mozilla.components.lib.state.Action

/** Actions of the home screen's store ([app.support.BookmarkFolderHelper.HomeStore]). */
sealed class HomeAction : Action {
    /** A new list came from the promotion repository. */
    data class ItemsUpdated(val items: List<*>) : HomeAction()
}
