/*
 * Converts between Image and Drawable and renders an Image into a Bitmap, reusing the wrapped
 * object where the type allows.
 */
@file:JvmName("ImageUtils")

package app.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Image.toDrawable(resources: Resources): Drawable {
    return when (this) {
        is DrawableImage -> drawable
        is BitmapImage -> BitmapDrawable(resources, bitmap)
        else -> MenuWrapper(this)
    }
}

fun Drawable.toImage(): Image {
    return when (this) {
        is BitmapDrawable -> BitmapImage(bitmap)
        else -> DrawableImage(this)
    }
}

fun Image.toBitmap(): Bitmap {
    val width = width
    val height = height
    // A BitmapImage keeps its own config; any other image, or a bitmap whose config is null,
    // renders as ARGB_8888.
    val config = ((this as? BitmapImage)?.bitmap?.config) ?: Bitmap.Config.ARGB_8888
    if (this is BitmapImage) {
        val bitmap = this.bitmap
        // When it already matches, the wrapped bitmap itself is returned, not a copy; otherwise a
        // new bitmap of the image's size is drawn into.
        if (bitmap.width == width && bitmap.height == height && bitmap.config == config) {
            return bitmap
        }
    }
    val bitmap = Bitmap.createBitmap(width, height, config)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}
