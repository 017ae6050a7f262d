package mode

import browsingstate.BrowsingModeManager
import homescreen.Mode

/** The home screen's browsing mode: read from [browsingModeManager], changes go to [dispatchModeChanges]. */
class CurrentMode(
    val browsingModeManager: BrowsingModeManager,
    val dispatchModeChanges: (Mode) -> Unit,
)
