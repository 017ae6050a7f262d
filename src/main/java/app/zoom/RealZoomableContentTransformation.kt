/*
 * Describes how zoomable content is drawn, and Factory.create derives one from gesture inputs and
 * gesture state. The total scale is base zoom times user zoom, applied per axis. The offset is the
 * negated sum of the base and user offsets, multiplied by that scale. Both zoom factors are also
 * kept separately in ScaleMetadata. Created values always have isSpecified true and rotationZ 0.
 */
package app.zoom

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ScaleFactor
import zoomable.GestureState
import zoomable.GestureStateInputs
import me.saket.telephoto.zoomable.ZoomableContentTransformation

data class RealZoomableContentTransformation(
    override val isSpecified: Boolean,
    override val scale: ScaleFactor,
    override val scaleMetadata: ScaleMetadata,
    override val offset: Offset,
    override val centroid: Offset?,
    override val contentSize: Size,
    override val rotationZ: Float = 0f
) : ZoomableContentTransformation {

    data class ScaleMetadata(
        val initialScale: ScaleFactor,
        val userZoom: Float
    )

    internal object Factory {
        fun create(
            inputs: GestureStateInputs,
            gestureState: GestureState
        ): RealZoomableContentTransformation {
            // The reported content size is the unscaled bounds size.
            val zoomedContentSize = inputs.unscaledContentBounds.size
            val zoomScale = inputs.baseZoom * gestureState.userZoom
            val flingConfig = RealZoomableContentTransformation.ScaleMetadata(inputs.baseZoom,gestureState.userZoom)
            val offsetDiff = inputs.baseOffset + gestureState.userOffset
            // Example: base zoom 2 on both axes, user zoom 1.5 and offsets summing to (10, 4) give
            // a scale of 3 and an offset of (-30, -12).
            val scaledOffset = (-offsetDiff).multiplySize(other = inputs.baseZoom * gestureState.userZoom)
            // A negative zero offset is normalized to Offset.Zero.
            val unscaledVisibleRect = if(scaledOffset == Offset(-0f, -0f)) {
                Offset.Zero
            } else {
                scaledOffset
            }

            return RealZoomableContentTransformation(
                true,
                zoomScale,
                flingConfig,
                unscaledVisibleRect,
                gestureState.lastCentroid,
                zoomedContentSize
            )
        }
    }
}
