package app.eldania

import app.state.State
import com.talvono.browser.oversea.library.bookmarks.BookmarksAction
import com.talvono.browser.oversea.library.bookmarks.BookmarksState

/**
 * Store for BookmarksState; every argument passes unchanged to the base store.
 */
class BookmarkStore(
    state: State,
    reducer: (BookmarksState, BookmarksAction) -> BookmarksState?,
    middlewares: List<*>,
    flags: Int
) :
    mozilla.components.lib.state.a_2<BookmarksState, BookmarksAction>(
        state,
        reducer,
        middlewares,
        flags
    )
