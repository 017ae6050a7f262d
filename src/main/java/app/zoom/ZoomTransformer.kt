package app.zoom

import androidx.compose.ui.geometry.Offset

/**
 * Applies a zoom, rotation and pan.
 */
interface ZoomTransformer {
    /**
     * Every default is a no-op value, so callers pass only what changed.
     */
    fun transform(
        zoom: Float = 1f,
        centroid: Offset = Offset.Zero,
        rotationZ: Float = 0f,
        pan: Offset = Offset.Zero
    )
}
