package bookmarkstore

import com.talvono.browser.oversea.library.bookmarks.BookmarkFragmentAction
import com.talvono.browser.oversea.library.bookmarks.BookmarkFragmentState
import mozilla.components.lib.state.Store

/**
 * The store of the bookmark list screen.
 */
class BookmarkFragmentStore(initialState: BookmarkFragmentState) :
    Store<BookmarkFragmentState, BookmarkFragmentAction>(initialState, ::bookmarkFragmentStateReducer)

private fun bookmarkFragmentStateReducer(state: BookmarkFragmentState, action: BookmarkFragmentAction): BookmarkFragmentState =
    when (action) {
        is BookmarkFragmentAction.UpdateTree -> state.copy(tree = action.tree, isLoading = false)
    }
