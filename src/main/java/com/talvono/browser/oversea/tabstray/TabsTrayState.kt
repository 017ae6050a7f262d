package com.talvono.browser.oversea.tabstray

import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.lib.state.State

/**
 * What the tabs tray shows: the tabs picked in multi-selection, the page in front, the listed
 * tabs, whether a dialog is open and whether a delete waits for confirmation.
 */
data class TabsTrayState(
    val selection: Selection = Selection.None,
    val page: Page = Page.NormalTabs,
    val tabs: List<TabSessionState> = emptyList(),
    val dialogShown: Boolean = false,
    val pendingDelete: Boolean = false,
) : State {

    sealed class Selection {
        /** The picked tabs; none outside selection mode. */
        abstract fun tabs(): Set<TabSessionState>

        object None : Selection() {
            override fun tabs(): Set<TabSessionState> = emptySet()
        }

        data class Some(val selectedTabs: Set<TabSessionState>) : Selection() {
            override fun tabs(): Set<TabSessionState> = selectedTabs
        }
    }
}
