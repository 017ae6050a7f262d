package me.saket.telephoto.subsamplingimage.internal

import Ah.G_2
import android.content.Context
import pe.e_2
import y2.a_2
import k4.g_2

internal suspend fun ExifMetadata.Companion.read(context: Context, source: e_2): ExifMetadata {
  val filePath = source.`x0`(context)
  // use closes the opened file even when reading or the orientation check throws.
  return G_2.a(filePath).use {
    val exifInterface = a_2(g_2(it, 1))
    ExifMetadata(
      orientation = when (val orientation = exifInterface.m()) {
        0 -> ExifMetadata.ImageOrientation.None
        90 -> ExifMetadata.ImageOrientation.Orientation90
        180 -> ExifMetadata.ImageOrientation.Orientation180
        270 -> ExifMetadata.ImageOrientation.Orientation270
        else -> error("Invalid image orientation at ${exifInterface.m()}°")
      }
    )
  }
}
