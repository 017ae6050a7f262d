package R6

/**
 * Value type that represents the state of [SolnoLioFragment].
 *
 * @property items the list of closed/recently closed tabs
 * @property selectedTabs set of currently selected items
 */
internal data class SolnoLioFragmentState(
    val items: List<Ae.b_2>,
    val selectedTabs: Set<Ae.b_2>
) : ug.c_2
