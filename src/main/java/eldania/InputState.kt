package eldania

/**
 * What the user has typed into a search toolbar, as passed to the suggestion providers.
 */
data class InputState(val query: String)
