/*
 * Lists every action the tabs tray store accepts. Object actions carry no data; data-class actions
 * carry the tab, page, list or flag they act on.
 */
package com.talvono.browser.oversea.tabstray

import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.lib.state.Action

/** The changes [TabsTrayStoreReducer] makes to a [TabsTrayState]. */
sealed class TabsTrayAction : Action {
    object StartSelection : TabsTrayAction()

    /**
     * TabsTrayFragment dispatches this after a page switch and after the close-all icon.
     */
    object Exit : TabsTrayAction()

    data class AddToSelection(val tab: TabSessionState) : TabsTrayAction()

    data class RemoveFromSelection(val tab: TabSessionState) : TabsTrayAction()

    data class SelectPage(val page: Page) : TabsTrayAction()

    data class UpdateTabs(val tabs: List<TabSessionState>) : TabsTrayAction()

    data class SetDialogShown(val value: Boolean) : TabsTrayAction()

    data class SetPendingDelete(val value: Boolean) : TabsTrayAction()
}
