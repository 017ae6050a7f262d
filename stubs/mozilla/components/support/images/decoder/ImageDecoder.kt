// Stand-in for Mozilla Android Components support-images decoders
// (mozilla.components.support.images.decoder): image bytes to a bitmap near the desired size.
package mozilla.components.support.images.decoder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import mozilla.components.support.images.DesiredSize

interface ImageDecoder {
    /** The image in [data] as a bitmap, or null when it can't be decoded or is out of bounds. */
    fun decode(data: ByteArray, desiredSize: DesiredSize): Bitmap?
}

/** Decodes with Android's BitmapFactory, sampled down towards the target size. */
class AndroidImageDecoder : ImageDecoder {
    override fun decode(data: ByteArray, desiredSize: DesiredSize): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(data, 0, data.size, bounds)
        val side = minOf(bounds.outWidth, bounds.outHeight)
        if (side <= 0 || side < desiredSize.minSize) return null
        var sample = 1
        while (side / (sample * 2) >= desiredSize.targetSize) sample *= 2
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        return if (minOf(bitmap.width, bitmap.height) > desiredSize.maxSize) {
            Bitmap.createScaledBitmap(bitmap, desiredSize.maxSize, desiredSize.maxSize, true)
        } else {
            bitmap
        }
    }
}
