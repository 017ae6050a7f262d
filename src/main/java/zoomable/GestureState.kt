/*
 * Holds the user's pan offset, zoom and last gesture centroid. toString labels the offset and zoom
 * with their wrapper names.
 */
package zoomable

import androidx.compose.ui.geometry.Offset

data class GestureState(
    val userOffset: Offset,
    val userZoom: Float,
    val lastCentroid: Offset
) {
    override fun toString(): String =
        "GestureState(userOffset=UserOffset(value=$userOffset), userZoom=UserZoomFactor(value=$userZoom), lastCentroid=$lastCentroid)"
}
