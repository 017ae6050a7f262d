package app.imagesource

import android.content.Context
import android.graphics.BitmapRegionDecoder
import app.compat.AndroidPreviewImage
import app.io.BufferedInput
import app.io.buffered
import app.io.toSource

@ConsistentCopyVisibility
internal data class ResourceImageSource internal constructor(
    val id: Int,
    override val preview: AndroidPreviewImage
) : ImageSource {

    /**
     * The stream stays open here; whoever receives the returned input owns it and must close it.
     */
    override fun openSource(context: Context): BufferedInput {
        val inputStream = context.resources.openRawResource(id)
        return inputStream.toSource().buffered()
    }

    override fun createRegionDecoder(context: Context): BitmapRegionDecoder =
        context.resources.openRawResource(id).use {
            BitmapRegionDecoder.newInstance(it, false)!!
        }

}
