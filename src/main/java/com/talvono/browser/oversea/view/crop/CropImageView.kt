/*
 * Saves the part of the view's drawing cache inside cropRect to a file, capturing the cache with
 * cropping cleared and then setting it again, and reports success by whether the file exists
 * afterwards.
 */
package com.talvono.browser.oversea.view.crop

import android.graphics.Bitmap
import com.talvono.browser.oversea.utils.BitmapUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 裁剪后保存
 */
internal suspend fun CropImageView.startCrop(save: File): Boolean {
    cropping = false
    withContext(Dispatchers.Main) { invalidate() }
    isDrawingCacheEnabled = true
    val boundaryBitmap = drawingCache
    cropping = true
    withContext(Dispatchers.Main) { invalidate() }
    if (boundaryBitmap == null) return false
    val cropRect = cropRect!!
    // Insets one pixel at left and top and shrinks the size by one, so left 10.7 and width 100.4
    // give x 11 and width 99.
    val cropLeft = cropRect.left.toInt() + 1
    val cropTop = cropRect.top.toInt() + 1
    val cropWidth = cropRect.width().toInt() - 1
    val cropHeight = cropRect.height().toInt() - 1
    val canvasBitmap = Bitmap.createBitmap(boundaryBitmap, cropLeft, cropTop, cropWidth, cropHeight, null, false)
    if (save.exists()) {
        save.delete()
    }
    withContext(Dispatchers.IO) {
        BitmapUtils.saveBitmap(canvasBitmap, save.absolutePath)
    }
    return save.exists()
}
