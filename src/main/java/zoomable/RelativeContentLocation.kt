/*
 * Places content of a fixed size inside a canvas. The size is scaled with the ContentScale, the
 * scaled size is aligned with the Alignment, and the resulting rectangle is returned in canvas
 * coordinates.
 */
package zoomable

import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.times
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import me.saket.telephoto.zoomable.c_2

data class RelativeContentLocation(
  private val size: Size,
  private val scale: ContentScale,
  private val alignment: Alignment,
) : c_2 {

  override fun a(canvasSize: Size, direction: LayoutDirection): Rect {
    // An empty canvas fails here with IllegalStateException before any scaling is done.
    check(!canvasSize.isEmpty()) { "Layout size is empty" }

    // Empty content gets a zero scale, so the result is a zero-size rect at the aligned position.
    val contentScaleFactor = if (size.isEmpty()) {
      ScaleFactor(0f, 0f)
    } else {
      scale.computeScaleFactor(size, canvasSize)
    }
    // For example, 100x50 content with ContentScale.Fit in a 200x200 canvas gets scale 2 and
    // becomes 200x100. Center alignment then places it at (0,50).
    val scaledContentSize = size * contentScaleFactor

    val contentLocation = alignment.align(
      size = IntSize(scaledContentSize.width.toInt(), scaledContentSize.height.toInt()),
      space = IntSize(canvasSize.width.toInt(), canvasSize.height.toInt()),
      layoutDirection = direction
    )

    return Rect(
      offset = Offset(contentLocation.x.toFloat(), contentLocation.y.toFloat()),
      size = scaledContentSize
    )
  }
}
