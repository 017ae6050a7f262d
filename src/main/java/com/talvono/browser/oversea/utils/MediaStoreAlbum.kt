package com.talvono.browser.oversea.utils

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import java.io.File

/**
 * Copies source into the shared Pictures album as desFileName (a PNG) and returns its MediaStore
 * uri, or null when the row cannot be made or the copy fails (the half-made row is removed).
 */
internal fun insertPicToAlbum(desFileName: String, source: File, activity: FragmentActivity): Uri? {
    val resolver = activity.contentResolver
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, desFileName)
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
    }
    // Below Android 10 the media store refuses the row (SecurityException) without the storage permission.
    val uri = try {
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    } catch (e: SecurityException) {
        null
    } ?: return null
    return try {
        val output = resolver.openOutputStream(uri) ?: throw java.io.IOException("no output stream for $uri")
        output.use { out -> source.inputStream().use { it.copyTo(out) } }
        uri
    } catch (e: Exception) {
        resolver.delete(uri, null, null)
        null
    }
}
