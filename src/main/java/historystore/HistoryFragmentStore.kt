/*
 * Reduces history-screen actions into a new HistoryFragmentState: the Store runs each dispatched
 * action through historyStateReducer, which returns a copy of the state. The selected items live
 * only inside Mode.Selection, so any switch to another mode drops them.
 */
package historystore

import com.talvono.browser.oversea.library.history.HistoryFragmentAction
import com.talvono.browser.oversea.library.history.HistoryFragmentState
import com.talvono.browser.oversea.library.history.HistoryFragmentState.Mode
import mozilla.components.lib.state.Store

/**
 * Store of the history screen.
 */
class HistoryFragmentStore(initialState: HistoryFragmentState) :
    Store<HistoryFragmentState, HistoryFragmentAction>(initialState, ::historyStateReducer)

/**
 * A new item list ends any deletion in progress and moves Loading to Normal. Other modes, such as
 * Selection, are kept.
 */
private fun historyStateReducer(state: HistoryFragmentState, action: HistoryFragmentAction): HistoryFragmentState =
    when (action) {
        is HistoryFragmentAction.Change -> state.copy(
            items = action.items,
            isEmpty = action.items.isEmpty(),
            isDeletingItems = false,
            pendingDeletionItems = emptySet(),
            mode = if (state.mode is Mode.Loading) Mode.Normal else state.mode,
        )
        is HistoryFragmentAction.AddItemForRemoval -> {
            // Outside Selection the set starts empty, so the first added item enters Selection.
            val selected = (state.mode as? Mode.Selection)?.selectedItems.orEmpty()
            state.copy(mode = Mode.Selection(selected + action.item))
        }
        is HistoryFragmentAction.RemoveItemForRemoval -> {
            // Removing the last selected item falls back to Normal. For example, {a} minus a is
            // empty, so the mode becomes Mode.Normal.
            val selected = (state.mode as? Mode.Selection)?.selectedItems.orEmpty() - action.item
            state.copy(mode = if (selected.isEmpty()) Mode.Normal else Mode.Selection(selected))
        }
        HistoryFragmentAction.ExitEditMode -> state.copy(mode = Mode.Normal)
        is HistoryFragmentAction.SetMode -> state.copy(
            isDeletingItems = action.isDeletingItems,
            pendingDeletionItems = if (action.isDeletingItems) (state.mode as? Mode.Selection)?.selectedItems.orEmpty() else emptySet(),
            mode = if (action.isDeletingItems) Mode.Normal else state.mode,
        )
    }
