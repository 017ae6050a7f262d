/*
 * Captures a WebView into a PNG file in the app's external Screenshot folder. View work
 * (scrolling, measuring, laying out, drawing) switches to the main dispatcher, while file naming,
 * bitmap allocation and saving stay on IO. A long shot first remeasures the view with no size
 * limit and then requests a new layout after saving. Null comes back for a zero-sized view, when
 * no bitmap config can be allocated, or when the saved file is missing or empty.
 */
package com.talvono.browser.oversea.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.webkit.WebView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ScreenshotUtils {

    suspend fun captureWebView(webView: WebView, longShot: Boolean): File? {
        return withContext(Dispatchers.IO) {
            captureNormalWebView(webView, longShot)
        }
    }

    private suspend fun captureNormalWebView(webView: WebView, longShot: Boolean): File? {
        return withContext(Dispatchers.IO) {
            val prefix = if (longShot) {
                "screenshot_long_"
            } else {
                "screenshot_normal_"
            }
            // Each file is named by prefix plus the current time in milliseconds, e.g.
            // screenshot_long_ followed by the millis and ".png".
            val shotFile = File(
                webView.context.getExternalFilesDir("Screenshot"),
                prefix + System.currentTimeMillis() + ".png"
            )

            withContext(Dispatchers.Main) {
                if (longShot) {
                    webView.rootView.scrollTo(0, 0)
                    // UNSPECIFIED specs let the WebView pick its own size with no bound from a
                    // parent, and the layout call below then applies that measured size.
                    webView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    webView.layout(0, 0, webView.measuredWidth, webView.measuredHeight)
                }
            }

            // These are read after the main-thread block, so a long shot uses the remeasured size,
            // while a normal shot uses whatever the last measure pass left.
            val width = webView.measuredWidth
            val height = webView.measuredHeight

            if (width == 0 || height == 0) {
                return@withContext null
            }

            fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
                try {
                    return Bitmap.createBitmap(width, height, config)
                } catch (ignored: OutOfMemoryError) {
                }
                return null
            }

            // Fall back to cheaper pixel formats when memory runs short
            var bitmap = getBitmap(width, height, Bitmap.Config.ARGB_8888)
            // For example, a 1080x20000 page needs about 86 MB at 4 bytes per pixel and 43 MB at
            // ARGB_4444 or RGB_565.
            if (bitmap == null) {
                bitmap = getBitmap(width, height, Bitmap.Config.ARGB_4444)
                if (bitmap == null) {
                    bitmap = getBitmap(width, height, Bitmap.Config.RGB_565)
                }
            }
            if (bitmap == null) {
                return@withContext null
            }

            val canvas = Canvas(bitmap)
            canvas.drawBitmap(bitmap, 0f, height.toFloat(), Paint())
            withContext(Dispatchers.Main) {
                webView.draw(canvas)
            }

            val isSuccess = BitmapUtils.saveBitmap(bitmap, shotFile.path)

            if (longShot) {
                withContext(Dispatchers.Main) {
                    // Asks the hierarchy for a fresh measure and layout after the manual layout
                    // above.
                    webView.requestLayout()
                }
            }

            // A true result from saveBitmap is also checked against the file on disk, which must
            // exist with a nonzero length.
            if (isSuccess && shotFile.exists() && shotFile.length() > 0) {
                shotFile
            } else {
                null
            }
        }
    }
}
