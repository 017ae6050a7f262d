/*
 * Adapts an Image to the Drawable contract: the image gives the size, and alpha and color filters
 * are ignored.
 */
package app.image

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** A drawable that shows an [Image] at its own size; it draws through the image, scaled to its bounds. */
class MenuWrapper(val image: Image) : Drawable() {

    override fun draw(canvas: Canvas) {
        val width = image.width
        val height = image.height
        val save = canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        // A zero-size image is drawn unscaled, which avoids dividing by zero; a 50x20 image in
        // 100x40 bounds is scaled by 2 on each axis.
        if (width > 0 && height > 0) {
            canvas.scale(bounds.width().toFloat() / width, bounds.height().toFloat() / height)
        }
        image.draw(canvas)
        // Undoes the translate and scale so they do not affect later drawing.
        canvas.restoreToCount(save)
    }

    override fun getIntrinsicWidth(): Int = image.width

    override fun getIntrinsicHeight(): Int = image.height

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
