package app.history.metadata

import com.talvono.browser.oversea.library.history.History
import com.talvono.browser.oversea.library.history.HistoryItem
import mozilla.components.lib.state.State

/*
 * A state object for a History metadata item fragment.
 */
data class HistoryMetadataGroupFragmentState(
  val items: List<History.Metadata>,
  val pendingDeletionItems: Set<HistoryItem>,
  val isEmpty: Boolean
) : State
