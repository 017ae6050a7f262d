/*
 * Image source that reads a content Uri through the ContentResolver and carries a preview bitmap.
 */
package app.imagesource

import android.content.Context
import android.graphics.BitmapRegionDecoder
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import okio.BufferedSource
import okio.buffer
import okio.source
import java.io.InputStream

@ConsistentCopyVisibility
internal data class UriImageSource internal constructor(
    val uri: Uri,
    override val preview: ImageBitmap
) : ImageSource {
    override fun openSource(context: Context): BufferedSource = openStream(context).source().buffer()
    /**
     * The stream closes after the decoder is created, and a null decoder throws
     * NullPointerException.
     */
    override fun createRegionDecoder(context: Context): BitmapRegionDecoder = openStream(context).use {
        BitmapRegionDecoder.newInstance(it, false)!!
    }

    /**
     * Both openers use this. When openInputStream returns null, it becomes an
     * IllegalStateException that names the uri.
     */
    private fun openStream(context: Context): InputStream {
        val uri = uri
        return context.contentResolver.openInputStream(uri)
            ?: throw IllegalStateException("Failed to read uri: $uri")
    }
}
