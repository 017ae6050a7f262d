// Stand-in for Mozilla Android Components browser-state actions (mozilla.components.browser.state.action):
// RecentlyClosedAction, the actions on BrowserState.closedTabs.
package mozilla.components.browser.state.action

import mozilla.components.browser.state.state.recover.TabState

sealed class RecentlyClosedAction : BrowserAction() {
    data class RemoveClosedTabAction(val tab: TabState) : RecentlyClosedAction()
}
