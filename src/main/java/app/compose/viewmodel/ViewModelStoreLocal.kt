package app.compose.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Owner provided to the composition; null unless a parent provides one.
 */
@JvmField
val localOwner = staticCompositionLocalOf<LifecycleOwner?> { null }

/**
 * Returns the provided owner, or the owner found from the current view.
 */
@Composable
fun resolveOwner(): LifecycleOwner? {
    // A provided owner takes priority; the view lookup runs only when none is provided, and that
    // lookup may still return null.
    return localOwner.current
        ?: LocalView.current.findViewTreeLifecycleOwner()
}
