// Stand-in for Mozilla Android Components tab groups (mozilla.components.browser.state.state):
// a partition of tab groups, as BrowserState.tabPartitions holds them.
package mozilla.components.browser.state.state

data class TabPartition(val partitionId: String, val tabGroups: List<TabGroup> = emptyList())

data class TabGroup(val id: String, val name: String = "", val tabIds: List<String> = emptyList())
