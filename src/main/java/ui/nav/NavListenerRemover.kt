package ui.nav

import androidx.navigation.NavController
import androidx.compose.runtime.DisposableEffectResult as DisposeHandle

/**
 * Removes the destination listener from the [NavController] when disposed.
 */
class NavListenerRemover(
    private val navController: NavController,
    private val recorder: DestinationTracer
) : DisposeHandle {
    /**
     * Must be the same recorder instance that was added, or nothing is removed.
     */
    override fun dispose() {
        navController.removeOnDestinationChangedListener(recorder)
    }
}
