/*
 * Declares HistorySearchStore, a plain Store over the history search query state. The caller
 * supplies the reducer, and middleware defaults to none.
 */
package app.historysearch

import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store

internal class HistorySearchStore(
    initialState: HistorySearchFragmentState,
    reducer: (HistorySearchFragmentState, HistorySearchAction) -> HistorySearchFragmentState,
    middleware: List<Middleware<HistorySearchFragmentState, HistorySearchAction>> = emptyList()
): Store<HistorySearchFragmentState, HistorySearchAction>(
    initialState, reducer, middleware
)
