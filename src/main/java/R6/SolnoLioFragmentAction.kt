package R6

import mozilla.components.browser.state.state.recover.TabState
import mozilla.components.lib.state.Action

/**
 * Actions of the recently closed tabs screen's own store.
 */
internal sealed class SolnoLioFragmentAction : Action {
    data class Change(val list: List<TabState>) : SolnoLioFragmentAction()
    data class Select(val tab: TabState) : SolnoLioFragmentAction()
    data class Deselect(val tab: TabState) : SolnoLioFragmentAction()
}
