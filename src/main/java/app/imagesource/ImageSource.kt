/*
 * Contract for image sources: open a byte stream, build a region decoder and expose a preview
 * bitmap. By default, close does nothing.
 */
package app.imagesource

import android.content.Context
import android.graphics.BitmapRegionDecoder
import androidx.compose.ui.graphics.ImageBitmap
import okio.BufferedSource
import java.io.Closeable

public sealed interface ImageSource : Closeable {
    override fun close() {}
    public fun openSource(context: Context): BufferedSource
    public fun createRegionDecoder(context: Context): BitmapRegionDecoder
    public val preview: ImageBitmap
}
