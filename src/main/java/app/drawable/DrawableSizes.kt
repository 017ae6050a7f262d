package app.drawable

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** Pixel sizes of a drawable: a bitmap drawable's bitmap size, else its intrinsic size (-1 when it has none). */
object DrawableSizes {
    @JvmStatic
    fun widthOf(drawable: Drawable): Int = (drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth

    @JvmStatic
    fun heightOf(drawable: Drawable): Int = (drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight
}
