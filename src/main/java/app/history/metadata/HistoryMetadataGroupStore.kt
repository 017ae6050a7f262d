/*
 * Specializes the lib-state Store for the history metadata group state and its actions. It passes
 * the initial state, reducer and middlewares straight to Store, with no middlewares by default.
 */
package app.history.metadata

import com.talvono.browser.oversea.library.historymetadata.HistoryMetadataAction
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Reducer
import mozilla.components.lib.state.Store

class HistoryMetadataGroupStore(
  initialState: HistoryMetadataGroupFragmentState,
  reducer: Reducer<HistoryMetadataGroupFragmentState, HistoryMetadataAction>,
  middlewares: List<Middleware<HistoryMetadataGroupFragmentState, HistoryMetadataAction>> = listOf(),
) :
  Store<HistoryMetadataGroupFragmentState, HistoryMetadataAction>(
    initialState,
    reducer,
    middlewares,
  )
