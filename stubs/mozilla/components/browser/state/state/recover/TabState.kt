// Stand-in for Mozilla Android Components browser-state recover (mozilla.components.browser.state.state.recover):
// TabState, the saved form of a closed tab kept in BrowserState.closedTabs.
package mozilla.components.browser.state.state.recover

data class TabState(
    val id: String,
    val url: String,
    val title: String = "",
)
