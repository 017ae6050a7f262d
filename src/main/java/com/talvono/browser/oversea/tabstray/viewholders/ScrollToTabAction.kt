/*
 * Scrolls the private-tab grid to the selected tab, reading the holder's store state each time it
 * is invoked.
 */
package com.talvono.browser.oversea.tabstray.viewholders

import androidx.recyclerview.widget.GridLayoutManager
import mozilla.components.browser.state.selector.privateTabs

internal class ScrollToTabAction(
    private val holder: PrivateBrowserPageViewHolder,
    private val layoutManager: GridLayoutManager,
) : () -> Unit {
    override fun invoke() {
        val state = holder.store.state
        // Nothing scrolls when no tab is selected or the selected tab is not private.
        state.selectedTabId?.let { selectedTabId -> state.privateTabs.find { it.id == selectedTabId } }
            ?.let { tab ->
                val position = holder.store.state.privateTabs.indexOf(tab)
                layoutManager.scrollToPosition(position)
            }
    }
}
