/*
 * Component-wise zoom geometry helpers: they scale offsets up or down by a ScaleFactor, round
 * sizes to IntSize and take the larger axis factor as a uniform scale.
 */
package app.zoom

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

internal fun Offset.divideSize(size: ScaleFactor): Offset {
  return Offset(
      x = this.x / size.scaleX,
      y = this.y / size.scaleY
  )
}

internal fun scale(size: ScaleFactor): Float {
  return maxOf(size.scaleX, size.scaleY)
}

internal fun Size.roundSize(): IntSize {
  return IntSize(
      width = this.width.roundToInt(),
      height = this.height.roundToInt()
  )
}

internal fun Offset.multiplySize(other: ScaleFactor): Offset {
  return Offset(
      x = this.x * other.scaleX,
      y = this.y * other.scaleY
  )
}

/**
 * Maps the point into scaled space around the centroid, transforms it there and maps it back.
 * Example: point (2,1), scale 2, centroid (10,10) and a transform adding (4,0) go (14,12),
 * (18,12), (8,2), then (4,1).
 */
internal fun Offset.applyTransform(
    scaleFactor: ScaleFactor,
    centroid: Offset,
    transform: Offset.() -> Offset
): Offset {
  val scaledPivot: Offset = this.multiplySize(other = scaleFactor) + centroid
  return (scaledPivot.transform() - centroid).divideSize(size = scaleFactor)
}
