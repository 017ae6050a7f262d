/*
 * Computes the next tabs tray state for each action as a copy with one field replaced and the rest
 * untouched.
 */
package com.talvono.browser.oversea.tabstray

class TabsTrayStoreReducer : (TabsTrayState, TabsTrayAction) -> TabsTrayState {
    /**
     * StartSelection gives an empty Some, so selection mode can be on with nothing picked.
     */
    override fun invoke(state: TabsTrayState, action: TabsTrayAction): TabsTrayState = when (action) {
        is TabsTrayAction.StartSelection -> state.copy(selection = TabsTrayState.Selection.Some(setOf()))
        is TabsTrayAction.Exit -> state.copy(selection = TabsTrayState.Selection.None)
        is TabsTrayAction.AddToSelection -> state.copy(
            selection = TabsTrayState.Selection.Some(state.selection.tabs() + action.tab)
        )
        is TabsTrayAction.RemoveFromSelection -> state.copy(
            selection = state.selection.tabs().filter { it.id != action.tab.id }.let { tabs ->
                if (tabs.isEmpty()) {
                    // Removing the last pick ends selection mode instead of leaving an empty Some.
                    // With picks A and B, removing A gives Some of B, and then removing B gives
                    // None.
                    TabsTrayState.Selection.None
                } else {
                    TabsTrayState.Selection.Some(tabs.toSet())
                }
            }
        )
        is TabsTrayAction.SelectPage -> state.copy(page = action.page)
        is TabsTrayAction.UpdateTabs -> state.copy(tabs = action.tabs)
        is TabsTrayAction.SetDialogShown -> state.copy(dialogShown = action.value)
        is TabsTrayAction.SetPendingDelete -> state.copy(pendingDelete = action.value)
    }
}
