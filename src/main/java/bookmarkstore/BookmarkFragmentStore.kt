/*
 * A lib-state store for the bookmark list screen. Its reducer swaps in the loaded tree and keeps
 * the set of selected rows.
 */
package bookmarkstore

import com.talvono.browser.oversea.library.bookmarks.BookmarkFragmentAction
import com.talvono.browser.oversea.library.bookmarks.BookmarkFragmentState
import mozilla.components.lib.state.Store

/**
 * The store of the bookmark list screen.
 */
class BookmarkFragmentStore(initialState: BookmarkFragmentState) :
    Store<BookmarkFragmentState, BookmarkFragmentAction>(initialState, ::bookmarkFragmentStateReducer)

/**
 * Each branch returns a copy of the state. For example, a selection of {a, b} with a new tree
 * whose children hold only b leaves {b}, and a null tree clears the selection. Because the
 * selection is a set, selecting an item twice changes nothing.
 */
private fun bookmarkFragmentStateReducer(state: BookmarkFragmentState, action: BookmarkFragmentAction): BookmarkFragmentState =
    when (action) {
        // Rows no longer in the shown folder leave the selection.
        is BookmarkFragmentAction.UpdateTree -> state.copy(
            tree = action.tree,
            isLoading = false,
            selectedItems = state.selectedItems.filter { it in action.tree?.children.orEmpty() }.toSet(),
        )
        is BookmarkFragmentAction.Select -> state.copy(selectedItems = state.selectedItems + action.item)
        is BookmarkFragmentAction.Deselect -> state.copy(selectedItems = state.selectedItems - action.item)
        BookmarkFragmentAction.DeselectAll -> state.copy(selectedItems = emptySet())
    }
