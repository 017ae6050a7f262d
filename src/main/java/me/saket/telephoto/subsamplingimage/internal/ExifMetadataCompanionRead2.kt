/*
 * Reads an image's EXIF rotation and maps it to an ExifMetadata orientation. The okio source from
 * peek is buffered and given to ExifInterface as a stream, and use closes it afterwards.
 */
package me.saket.telephoto.subsamplingimage.internal

import android.content.Context
import androidx.exifinterface.media.ExifInterface
import me.saket.telephoto.subsamplingimage.SubSamplingImageSource
import okio.buffer

internal suspend fun ExifMetadata.Companion.read(context: Context, source: SubSamplingImageSource): ExifMetadata {
  val filePath = source.peek(context)
  return filePath.buffer().use {
    val exifInterface = ExifInterface(it.inputStream())
    ExifMetadata(
      orientation = when (val orientation = exifInterface.rotationDegrees) {
        0 -> ExifMetadata.ImageOrientation.None
        90 -> ExifMetadata.ImageOrientation.Orientation90
        180 -> ExifMetadata.ImageOrientation.Orientation180
        270 -> ExifMetadata.ImageOrientation.Orientation270
        else -> error("Invalid image orientation at ${exifInterface.rotationDegrees}°")
      }
    )
  }
}
