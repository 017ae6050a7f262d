/*
 * Computes gesture inputs from a RealZoomableState and returns null while state.n() is false. It
 * first places the content for the viewport and layout direction from state.h. Next it derives the
 * base zoom from that content size using state.d. Finally it aligns the zoomed content with
 * state.e to find the base offset.
 */
package zoomable

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.times
import me.saket.telephoto.zoomable.RealZoomableState
import zoomutil.div
import zoomutil.roundToIntSize

class RealGestureStateInputsProvider(
    private val state: RealZoomableState
) : GestureStateInputsProvider {
    override fun createInputs(viewportSize: Size): GestureStateInputs? {
        if (!state.n()) {
            return null
        }

        val contentLocation = state.i.value.a(viewportSize, state.h.value)
        val baseZoom = state.d.value.computeScaleFactor(contentLocation.size, viewportSize)
        // Only a zero on both axes fails this check, which throws IllegalStateException with the
        // bounds and viewport size in the message.
        check(baseZoom != ScaleFactor(0f, 0f)) {
            "Base zoom shouldn't be zero. content bounds = $contentLocation, viewport size = $viewportSize"
        }

        val alignedBaseOffset = state.e.value.align(
            size = (contentLocation.size * baseZoom).roundToIntSize(),
            space = viewportSize.roundToIntSize(),
            layoutDirection = state.h.value
        )
        // The content's top-left may not be at 0,0.
        val centeredBaseOffset = contentLocation.topLeft +
            (-Offset(alignedBaseOffset.x.toFloat(), alignedBaseOffset.y.toFloat())).div(baseZoom)

        return GestureStateInputs(
            viewportSize,
            baseZoom,
            centeredBaseOffset,
            unscaledContentBounds = contentLocation,
            contentAlignment = state.e.value,
            layoutDirection = state.h.value
        )
    }
}
