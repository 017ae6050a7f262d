/*
 * Turns tab tray gestures into selection changes in TabsTrayStore or into tab actions on
 * TabsTrayController. While any selection is active, a click adds or removes the tab from the
 * picks; otherwise it opens the tab. A long press starts a selection and back ends it. Closing and
 * moving tabs go through the controller and its TabsUseCases.
 */
package com.talvono.browser.oversea.tabstray

import com.talvono.browser.oversea.tabstray.viewholders.TabViewHolder
import mozilla.components.browser.state.selector.getNormalOrPrivateTabs
import mozilla.components.browser.state.state.TabSessionState as TabSessionWrapper
import tray.TabsInteractor

class TabsTrayInteractor(
    @JvmField val controller: TabsTrayController,
) : TabsInteractor {

    override fun onClick(tab: TabSessionWrapper, holder: TabViewHolder, source: String?) {
        val selectedTabs = holder.selectedTabs()
        // Selection counts as active if the holder reports picked tabs or the store is already in
        // Selection.Some.
        if (selectedTabs.isNotEmpty() || controller.tabsTrayStore.state.selection is TabsTrayState.Selection.Some) {
            if (selectedTabs.map { it.id }.contains(tab.id)) {
                // controller.selectTab dispatches RemoveFromSelection, so clicking a picked tab
                // unpicks it.
                controller.selectTab(tab)
            } else {
                controller.tabsTrayStore.dispatch(TabsTrayAction.AddToSelection(tab))
            }
        } else {
            controller.openTabInTray(tab)
        }
    }

    override fun onUnselect(tab: TabSessionWrapper) {
        controller.selectTab(tab)
    }

    override fun onOpen(tab: TabSessionWrapper, source: String?) {
        controller.openTabInTray(tab)
    }

    override fun onClose(tab: TabSessionWrapper, source: String?) {
        val tabId = tab.id
        // A picked tab closed by its own button leaves the picks.
        controller.tabsTrayStore.dispatch(TabsTrayAction.RemoveFromSelection(tab))
        // checkRelated is false, so closing the last private tab while private downloads are
        // running still asks for confirmation.
        controller.closeTab(tabId, source, false)
    }

    override fun onMove(tabId: String, destinationId: String?, placeAfter: Boolean) {
        // Dropping a tab onto itself is ignored.
        if (tabId != destinationId) {
            controller.tabsUseCases.moveTabs(
                listOf(tabId),
                destinationId,
                placeAfter,
            )
        }
    }

    override fun onLongPress(tab: TabSessionWrapper, holder: TabViewHolder): Boolean {
        // Starts a selection only when none exists, and returning true marks the press as handled.
        return if (holder.selectedTabs().isEmpty()) {
            controller.tabsTrayStore.dispatch(TabsTrayAction.AddToSelection(tab))
            true
        } else {
            false
        }
    }

    fun selectAll(tabs: Collection<TabSessionWrapper>) {
        if (tabs.isEmpty()) return
        val isPrivate = tabs.any { it.content.private }
        // isPrivate is true if any given tab is private. If the given tabs are the whole list of
        // that kind, such as all 3 of 3 private tabs, the empty action runs and onTabSelected gets
        // "all_private". If only 2 of 3 are given, just those two are removed.
        if (tabs.size == controller.browserStore.state.getNormalOrPrivateTabs(isPrivate).size) {
            val extraKey = if (isPrivate) "all_private" else "all_normal"
            controller.onEmptyAction()
            controller.onTabSelected(extraKey)
        } else {
            val tab = tabs.map { it.id }
            controller.tabsUseCases.removeTabs(tab)
        }
        controller.onPrivateChanged(isPrivate)
    }

    override fun onBackPressed(): Boolean {
        return if (controller.tabsTrayStore.state.selection is TabsTrayState.Selection.Some) {
            controller.tabsTrayStore.dispatch(TabsTrayAction.Exit)
            true
        } else {
            false
        }
    }
}
