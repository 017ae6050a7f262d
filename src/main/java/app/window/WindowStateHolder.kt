package app.window

import android.view.Window

/**
 * Holds an activity's window together with the listener that its frame reports go to.
 */
class WindowStateHolder(
    val window: Window,
    val frameListener: Any
)
