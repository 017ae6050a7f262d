package R6

/**
 * Reduces the recently closed tabs screen's state: selecting adds a tab to the selection,
 * deselecting removes it.
 */
internal object SolnoLioFragmentReducer : (SolnoLioFragmentState, SolnoLioFragmentAction) -> SolnoLioFragmentState {
    override fun invoke(state: SolnoLioFragmentState, action: SolnoLioFragmentAction): SolnoLioFragmentState =
        when (action) {
            is SolnoLioFragmentAction.Select -> state.copy(selectedTabs = state.selectedTabs + action.tab)
            is SolnoLioFragmentAction.Deselect -> state.copy(selectedTabs = state.selectedTabs - action.tab)
        }
}
