/*
 * Declares DefaultHistorySearchStore, a Store over the library history fragment's state and
 * actions rather than the search query state. The caller supplies the reducer, and middleware
 * defaults to none.
 */
package app.historysearch

import com.talvono.browser.oversea.library.history.HistoryFragmentAction
import com.talvono.browser.oversea.library.history.HistoryFragmentState
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store

internal class DefaultHistorySearchStore(
    initialState: HistoryFragmentState,
    reducer: (HistoryFragmentState, HistoryFragmentAction) -> HistoryFragmentState,
    middleware: List<Middleware<HistoryFragmentState, HistoryFragmentAction>> = emptyList()
): Store<HistoryFragmentState, HistoryFragmentAction>(
    initialState, reducer, middleware
)
