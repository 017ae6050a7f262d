package instruction

/** State of the instruction info request that the conversation screen reports. */
sealed interface InstructionInfoUiState {
    /** The request failed; message is shown to the user. */
    data class Error(val message: String) : InstructionInfoUiState
}
