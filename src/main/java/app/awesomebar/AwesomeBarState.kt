package app.awesomebar

/** State of the awesome bar as DependencyProvider supplies it. */
data class AwesomeBarState(val enabled: Boolean)
