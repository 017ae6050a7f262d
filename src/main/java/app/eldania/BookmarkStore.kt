/*
 * Subclass of the state library's Store typed to BookmarksState and BookmarksAction; it passes its
 * four arguments straight to the base store.
 */
package app.eldania

import mozilla.components.lib.state.State
import com.talvono.browser.oversea.library.bookmarks.BookmarksAction
import com.talvono.browser.oversea.library.bookmarks.BookmarksState

class BookmarkStore(
    state: State,
    reducer: (BookmarksState, BookmarksAction) -> BookmarksState?,
    middlewares: List<*>,
    flags: Int
) :
    mozilla.components.lib.state.Store<BookmarksState, BookmarksAction>(
        state,
        reducer,
        middlewares,
        flags
    )
