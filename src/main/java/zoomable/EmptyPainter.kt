/*
 * Paints nothing and reports an unspecified intrinsic size, so a layout using it gets no size from
 * the painter.
 */
package zoomable

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/** No-op painter. */
object EmptyPainter : Painter() {

  override val intrinsicSize: Size
    get() = Size.Unspecified

  override fun DrawScope.onDraw() {
    // No-op.
  }
}
