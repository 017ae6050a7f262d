/*
 * Image source backed by a raw resource id, which reopens the resource for each stream or decoder
 * request.
 */
package app.imagesource

import android.content.Context
import android.graphics.BitmapRegionDecoder
import androidx.compose.ui.graphics.ImageBitmap
import okio.BufferedSource
import okio.buffer
import okio.source

@ConsistentCopyVisibility
internal data class ResourceImageSource internal constructor(
    val id: Int,
    override val preview: ImageBitmap
) : ImageSource {

    /**
     * Each call opens a new stream, and the caller must close it.
     */
    override fun openSource(context: Context): BufferedSource {
        val inputStream = context.resources.openRawResource(id)
        return inputStream.source().buffer()
    }

    /**
     * The stream closes once the decoder is built, and a null decoder throws NullPointerException.
     */
    override fun createRegionDecoder(context: Context): BitmapRegionDecoder =
        context.resources.openRawResource(id).use {
            BitmapRegionDecoder.newInstance(it, false)!!
        }

}
