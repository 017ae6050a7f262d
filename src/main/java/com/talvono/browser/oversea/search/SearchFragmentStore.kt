/*
 * Holds search screen state in a store that applies each dispatched action through
 * searchStateReducer.
 */
package com.talvono.browser.oversea.search

import mozilla.components.lib.state.Store
import state.SearchFragmentState

class SearchFragmentStore(state: SearchFragmentState) : Store<SearchFragmentState, SearchFragmentAction>(
    initialState = state,
    reducer = ::searchStateReducer
)
