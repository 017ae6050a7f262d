/*
 * Immutable history search state, holding only the current query text.
 */
package app.historysearch

import mozilla.components.lib.state.State

data class HistorySearchFragmentState(
    val query: String
) : State
