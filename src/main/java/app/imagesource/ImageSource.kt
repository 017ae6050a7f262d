package app.imagesource

import android.content.Context
import android.graphics.BitmapRegionDecoder
import app.compat.PreviewImage
import app.io.BufferedInput
import java.io.Closeable

public sealed interface ImageSource : Closeable {
    /**
     * Both sources open a fresh stream on each call and keep no handle, so they rely on this
     * no-op.
     */
    override fun close() {}
    public fun openSource(context: Context): BufferedInput
    public fun createRegionDecoder(context: Context): BitmapRegionDecoder
    public val preview: PreviewImage
}
