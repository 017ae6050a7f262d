/*
 * Bundles what RealGestureStateInputsProvider measures for one viewport size. It holds the
 * viewport, the base zoom and the base offset derived from it. It also holds the content rectangle
 * used to compute that zoom, and the alignment and layout direction used to place the content.
 * toString labels the base zoom as BaseZoomFactor to match the other state types.
 */
package zoomable

import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.unit.LayoutDirection

data class GestureStateInputs(
  val viewportSize: Size,
  val baseZoom: ScaleFactor,
  val baseOffset: Offset,
  val unscaledContentBounds: Rect,
  val contentAlignment: Alignment,
  val layoutDirection: LayoutDirection,
) {
  override fun toString(): String =
    "GestureStateInputs(viewportSize=$viewportSize, baseZoom=BaseZoomFactor(value=$baseZoom), " +
      "baseOffset=$baseOffset, unscaledContentBounds=$unscaledContentBounds, " +
      "contentAlignment=$contentAlignment, layoutDirection=$layoutDirection)"
}
