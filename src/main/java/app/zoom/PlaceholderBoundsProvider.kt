/*
 * Holds observable bounds that start as null; as a data class, equality uses only contentSize.
 */
package app.zoom

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

data class PlaceholderBoundsProvider(
    private val contentSize: Size
) {
    val bounds = mutableStateOf<Rect?>(value = null)
}
