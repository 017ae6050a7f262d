package com.talvono.browser.oversea.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri

/**
 * Decodes the image at webpUri and returns it on a transparent ARGB bitmap that is paddingDp
 * larger on every side; null when the uri cannot be read or decoded.
 */
internal fun decodeWebpToPng(context: Context, webpUri: Uri, paddingDp: Int): Bitmap? {
    val source = context.contentResolver.openInputStream(webpUri)?.use { BitmapFactory.decodeStream(it) } ?: return null
    val padding = (paddingDp * context.resources.displayMetrics.density).toInt()
    val result = Bitmap.createBitmap(source.width + padding * 2, source.height + padding * 2, Bitmap.Config.ARGB_8888)
    Canvas(result).drawBitmap(source, padding.toFloat(), padding.toFloat(), null)
    source.recycle()
    return result
}
