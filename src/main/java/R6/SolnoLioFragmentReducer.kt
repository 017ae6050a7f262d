package R6

/**
 * Reduces the recently closed tabs screen's state: a change replaces the closed tabs, selecting
 * adds a tab to the selection, deselecting removes it.
 */
internal object SolnoLioFragmentReducer : (SolnoLioFragmentState, SolnoLioFragmentAction) -> SolnoLioFragmentState {
    override fun invoke(state: SolnoLioFragmentState, action: SolnoLioFragmentAction): SolnoLioFragmentState =
        when (action) {
            // A forgotten tab leaves the selection too.
            is SolnoLioFragmentAction.Change -> state.copy(items = action.list, selectedTabs = state.selectedTabs.filter { it in action.list }.toSet())
            is SolnoLioFragmentAction.Select -> state.copy(selectedTabs = state.selectedTabs + action.tab)
            is SolnoLioFragmentAction.Deselect -> state.copy(selectedTabs = state.selectedTabs - action.tab)
        }
}
