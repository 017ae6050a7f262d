/*
 * Wraps a Drawable as a non-shareable Image. Drawing goes straight to the drawable, dimensions
 * come from DrawableSizes, and equality and hashing follow the wrapped drawable.
 */
package app.image

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import app.drawable.DrawableSizes

class DrawableImage(val drawable: Drawable) : Image {
    override fun isShareable(): Boolean {
        return false
    }

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val drawableImage = other as? DrawableImage
        return drawableImage?.drawable == drawable
    }

    override fun hashCode(): Int {
        return 31 * drawable.hashCode() + false.hashCode()
    }

    override fun toString(): String {
        return "DrawableImage(drawable=$drawable, shareable=false)"
    }

    override val width get() = DrawableSizes.widthOf(drawable)
    override val height get() = DrawableSizes.heightOf(drawable)

    override val size: Long
        get() {
            // A drawable that also implements SizedImage reports its own byte count; otherwise
            // four bytes per pixel are assumed, so 10 x 20 gives 800.
            val size = if (drawable is SizedImage) {
                drawable.size
            } else {
                width * 4L * height
            }
            // A negative figure from either branch is reported as 0.
            return if (size < 0) 0 else size
        }

    interface SizedImage {
        val size: Long
    }
}
