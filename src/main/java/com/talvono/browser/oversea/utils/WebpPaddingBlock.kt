/*
 * Reads an image from a content Uri and draws it on a white canvas enlarged by the padding on
 * every side. It then returns a fresh bitmap decoded from a PNG encoding of that canvas. It
 * returns null if the stream decodes to no bitmap or the bitmap reports no config.
 */
package com.talvono.browser.oversea.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.core.graphics.createBitmap
import java.io.ByteArrayOutputStream

internal class WebpPaddingBlock(
    private val context: Context,
    private val uri: Uri,
    private val padding: Int,
) {

    fun decode(): Bitmap? {
        val input = context.contentResolver.openInputStream(uri)
        val originalBitmap = input.use { BitmapFactory.decodeStream(it) } ?: return null
        val config = originalBitmap.config ?: return null
        // Padding is added to both sides; e.g. a 100x80 image with padding 10 becomes 120x100.
        val newBitmap = createBitmap(
            width = padding * 2 + originalBitmap.width,
            height = padding * 2 + originalBitmap.height,
            config = config
        )
        val canvas = Canvas(newBitmap)
        // White fills the border and also shows through any transparent pixels of the original.
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(originalBitmap, padding.toFloat(), padding.toFloat(), null)
        // PNG is lossless, so the quality 100 argument has no effect; the result is decoded
        // separately from newBitmap.
        return ByteArrayOutputStream().use { byteArrayOutputStream ->
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val pngByteArray = byteArrayOutputStream.toByteArray()
            BitmapFactory.decodeByteArray(pngByteArray, 0, pngByteArray.size)
        }
    }

}
