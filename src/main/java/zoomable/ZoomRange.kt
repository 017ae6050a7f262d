/*
 * Derives the maximum zoom for a content size from a single ratio. getMaxZoomFor multiplies
 * contentSize.maxScale() by that ratio, so a maxScale of 3 and a ratio of 2 give 6.
 */
package zoomable

import androidx.compose.ui.geometry.Size
import zoomutil.maxScale

// The minimum zoom is fixed at 1.0 times the base zoom.
class    ZoomRange(
  private val maxZoomAsRatioOfSize: Float,

) {

  fun getMaxZoomFor(contentSize: Size): Float {
    return contentSize.maxScale() * maxZoomAsRatioOfSize
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ZoomRange) return false
    // Float compareTo treats NaN as equal to NaN and tells 0.0 apart from -0.0, which matches
    // Float.hashCode below.
    return maxZoomAsRatioOfSize.compareTo(other.maxZoomAsRatioOfSize) == 0
  }

  override fun hashCode(): Int {
    // The constant 1f term corresponds to the fixed minimum that toString also shows.
    return 1f.hashCode() * 31 + maxZoomAsRatioOfSize.hashCode()
  }

  override fun toString(): String {
    return "ZoomRange(minZoomAsRatioOfBaseZoom=1.0, maxZoomAsRatioOfSize=$maxZoomAsRatioOfSize)"
  }
}
