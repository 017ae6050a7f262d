/*
 * Contract for images: pixel dimensions, byte size, shareability and drawing onto a Canvas.
 */
package app.image

import android.graphics.Canvas

interface Image {
    val width: Int
    val height: Int
    val size: Long
    fun isShareable(): Boolean
    fun draw(canvas: Canvas)
}
