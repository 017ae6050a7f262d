/*
 * Wraps an Android Bitmap as a shareable Image that draws at the canvas origin with no paint,
 * reports the bitmap's own dimensions, and compares and hashes by the wrapped bitmap. Its size is
 * the bitmap's allocation in bytes, or an estimate from the pixel count when that lookup throws.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas

class BitmapImage(val bitmap: Bitmap) : Image {
    override fun isShareable(): Boolean {
        return true
    }

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val bitmapImage = other as? BitmapImage
        return bitmapImage?.bitmap == bitmap
    }

    override fun hashCode(): Int {
        // Mixes the bitmap's hash with the constant shareable flag, so two wrappers of the same
        // bitmap hash alike.
        return 31 * bitmap.hashCode() + true.hashCode()
    }

    override fun toString(): String {
        return "BitmapImage(bitmap=$bitmap, shareable=true)"
    }

    override val width get() = bitmap.width
    override val height get() = bitmap.height

    override val size: Long
        get() {
            return if (bitmap.isRecycled) {
                // Reading size from a recycled bitmap throws instead of returning a figure.
                throw IllegalStateException("Cannot obtain size for recycled bitmap: $bitmap [" + bitmap.width + " x " + bitmap.height + "] + " + bitmap.config)
            } else try {
                bitmap.allocationByteCount.toLong()
            } catch (e: Exception) {
                // Estimate from the pixel count and the bytes per pixel of the config
                bitmap.width * bitmap.height * when (bitmap.config) {
                    Bitmap.Config.ALPHA_8 -> 1
                    // For example, a 100 x 50 RGB_565 bitmap estimates 100 * 50 * 2 = 10000 bytes;
                    // configs not listed, such as ARGB_8888, count 4 bytes per pixel.
                    Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                    Bitmap.Config.RGBA_F16 -> 8
                    else -> 4
                }.toLong()
            }
        }
}
