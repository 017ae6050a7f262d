// Stand-in for Mozilla Android Components browser-state actions (mozilla.components.browser.state.action):
// RecentlyClosedAction, the actions on BrowserState.closedTabs.
package mozilla.components.browser.state.action

import mozilla.components.browser.state.state.recover.TabState

sealed class RecentlyClosedAction : BrowserAction() {
    data class RemoveClosedTabAction(val tab: TabState) : RecentlyClosedAction()
    /** Puts [tabs] in front of the closed tabs, keeping at most [maxTabs]. */
    data class AddClosedTabsAction(val tabs: List<TabState>, val maxTabs: Int) : RecentlyClosedAction()
}
