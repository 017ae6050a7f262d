/*
 * Actions for the history search store. UpdateQuery carries new query text.
 */
package app.historysearch

import mozilla.components.lib.state.Action

internal sealed class HistorySearchAction : Action {
    data class UpdateQuery(val query: String) : HistorySearchAction()
}
