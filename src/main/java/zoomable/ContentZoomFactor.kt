/*
 * Pairs a per-axis base zoom with a single user zoom. zoomFactor scales both axes by the user
 * zoom, so base (2,3) with user 1.5 gives (3,4.5).
 */
package zoomable

import androidx.compose.ui.layout.ScaleFactor

data class ContentZoomFactor(
  val baseZoom: ScaleFactor,
  val userZoom: Float,
) {

  val zoomFactor: ScaleFactor
    get() = baseZoom * userZoom

  override fun toString(): String =
    "ContentZoomFactor(baseZoom=BaseZoomFactor(value=$baseZoom), userZoom=UserZoomFactor(value=$userZoom))"
}
