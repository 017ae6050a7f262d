// Stand-in for Mozilla Android Components browser-tabstray (mozilla.components.browser.tabstray):
// the TabsTray interface that a tabs list implements to be told the tabs to show.
package mozilla.components.browser.tabstray

import mozilla.components.browser.state.state.TabPartition
import mozilla.components.browser.state.state.TabSessionState

interface TabsTray {
    /** Shows [tabs]; [selectedTabId] is the browser's selected tab, if any. */
    fun updateTabs(tabs: List<TabSessionState>, tabPartition: TabPartition?, selectedTabId: String?)
}
