/*
 * zoomRange is built from maxZoomFactor. Because it is declared in the body, it is left out of
 * equals, hashCode and the copy parameters.
 */
package zoomable

data class ZoomSpec(
  val maxZoomFactor: Float = 2f,

  val preventOverOrUnderZoom: Boolean = true,

) {
  val zoomRange: ZoomRange = ZoomRange(maxZoomAsRatioOfSize = maxZoomFactor)
}
