/*
 * Saves bitmaps to files and turns WebP images into padded bitmaps. saveBitmap picks the encoder
 * from the path's ending, and it reports success only when compression returned true and no
 * exception escaped. The WebP helper runs the decoding on the IO dispatcher and turns any
 * exception into null.
 */
package com.talvono.browser.oversea.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.FileOutputStream
import java.util.Locale
import kotlin.text.endsWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapUtils {

    fun saveBitmap(
        bitmap: Bitmap,
        path: String,
        ): Boolean {
        var bos: FileOutputStream? = null
        var isSuccessful = false
        try {
            bos = FileOutputStream(path)

            // The ending check ignores case, so "shot.PNG" selects PNG, while "a.jpg" or "a.webp"
            // match neither ending and fall through to JPEG at quality 100.
            val compressed = if (path.lowercase(Locale.ROOT).endsWith("jpeg", false)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            } else if (path.lowercase(Locale.ROOT).endsWith("png", false)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            }

            bos.flush()

            if (!bitmap.isRecycled) {
                System.gc()
            }
            isSuccessful = compressed
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Closing runs even after a failed write; a failure while closing is only logged
                // and does not change the returned result.
                bos?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return isSuccessful
    }

    /**
     * WebP Uri -> 位图周围留边（内边距） 的 PNG Bitmap（返回 Bitmap）
     *
     * @param context 上下文
     * @param webpUri WebP 文件的 Uri
     * @param paddingDp 内边距的宽度（单位：dp，默认 20dp）
     * @return 处理后的 Bitmap（或 null）
     */
    suspend fun webpUriToPngBitmapWithPadding(
        context: Context,
        webpUri: Uri,
        paddingDp: Int = 20
    ): Bitmap? = try {
        withContext(Dispatchers.IO) {
            decodeWebpToPng(context, webpUri, paddingDp)
        }
    } catch (e: Exception) {
        null
    }


}
