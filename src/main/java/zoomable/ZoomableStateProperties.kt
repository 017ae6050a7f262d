/*
 * Exposes a read-only view of zoomable state: the current zoom, the viewport, layout and content
 * sizes, an optional content offset, whether it is animating, and optional scale metadata.
 */
package zoomable

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import me.saket.telephoto.zoomable.ZoomableContentTransformation.ScaleMetadata

interface ZoomableStateProperties {

  val zoomFactor: Float

  val viewportSize: Size

  val layoutSize: Size

  val contentBounds: Size

  val contentOffset: Offset?

  val isAnimating: Boolean

  val flingConfig: ScaleMetadata?

  companion object {
    // @JvmStatic lets Java code call zeroOffset directly on the interface.
    @JvmStatic
    fun zeroOffset(): Offset = Offset(0f, 0f)
  }
}
