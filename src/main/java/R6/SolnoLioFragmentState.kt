package R6

import mozilla.components.browser.state.state.recover.TabState
import mozilla.components.lib.state.State

/**
 * Value type that represents the state of [SolnoLioFragment].
 *
 * @property items the list of closed/recently closed tabs
 * @property selectedTabs set of currently selected items
 */
internal data class SolnoLioFragmentState(
    val items: List<TabState>,
    val selectedTabs: Set<TabState>
) : State
