package app.browser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/**
 * Composable slot with an optional initial size.
 */
class ComposableSlot(
    val block: (Density.() -> IntSize)? = null,
    val content: @Composable Density.(Any?) -> Unit
) {
    /**
     * key is 1 for every instance and never depends on block or content.
     */
    val key: Int = 1
}
