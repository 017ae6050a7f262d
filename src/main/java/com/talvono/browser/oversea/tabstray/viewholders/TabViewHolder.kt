package com.talvono.browser.oversea.tabstray.viewholders

import mozilla.components.browser.state.state.TabSessionState

/** Holds the tabs picked in the tray's multi-selection. */
interface TabViewHolder {
    fun selectedTabs(): Set<TabSessionState>
}
