/*
 * A Store for the search dialog that takes its state, reducer and middleware from the caller. The
 * flags argument is accepted but not passed to Store.
 */
package app.search

import com.talvono.browser.oversea.search.SearchAction
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store

class SearchFragmentStore(
    initialState: SearchFragmentState,
    reducer: (SearchFragmentState, SearchAction) -> SearchFragmentState,
    middleware: List<Middleware<SearchFragmentState, SearchAction>>,
    flags: Int
) : Store<SearchFragmentState, SearchAction>(initialState, reducer, middleware)
