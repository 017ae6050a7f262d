/*
 * Copies a local image file into the shared Pictures/Browser collection through MediaStore and
 * returns the new entry's content Uri, or null. insert guesses the MIME type from the file name
 * and builds the row's values. It stores a relative path on Android R and later, or a full file
 * path on older versions. It then inserts the row and streams the file's bytes into it, and
 * removes the row again if the copy throws.
 */
package com.talvono.browser.oversea.utils

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.net.URLConnection

internal class InsertPicBlock(
    private val displayName: String,
    private val file: File,
    private val activity: FragmentActivity,
) {

    fun insert(): Uri? {
        var contentType: String? = null
        try {
            val fileNameMap = URLConnection.getFileNameMap() // 内置MIME类型查看工具类
            // An unknown extension yields null, and the MIME_TYPE column is then stored as null.
            contentType = fileNameMap.getContentTypeFor(file.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName) // 设置文件名称
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, contentType) // 设置文件类型
        // Before R the path is absolute under external storage; from R on it is relative to the
        // storage volume.
        val path = if (SDK_INT < Build.VERSION_CODES.R) {
            "${Environment.getExternalStorageDirectory().absolutePath}/${Environment.DIRECTORY_PICTURES}/Browser/"
        } else {
            "${Environment.DIRECTORY_PICTURES}/Browser/"
        }
        // 设置文件存放路径
        if (SDK_INT >= Build.VERSION_CODES.R) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, path)
        } else {
            val dir = File(path)
            // The legacy DATA column names a real file, so its folder must exist; the mkdirs
            // result is not checked.
            if (!dir.exists()) dir.mkdirs()
            @Suppress("DEPRECATION")
            contentValues.put(MediaStore.Images.Media.DATA, path + displayName)
        }

        val contentResolver = activity.contentResolver
        // insert returns null when the provider rejects the row.
        val uri = if (SDK_INT >= Build.VERSION_CODES.R) {
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            contentResolver.insert(MediaStore.Images.Media.getContentUri("external"), contentValues)
        }

        // If the copy fails, the new entry is removed and null is returned.
        runCatching {
            // With a null uri, return@use leaves the block without copying, so the method returns
            // null with no failure.
            BufferedInputStream(FileInputStream(file)).use { bis ->
                contentResolver.openOutputStream(uri ?: return@use)?.use { os ->
                    val bytes = ByteArray(1024 * 4)
                    var count: Int
                    // Each read fills up to 4 KiB and returns -1 at end of file; only the bytes
                    // read are written.
                    while (bis.read(bytes).also { count = it } != -1) {
                        os.write(bytes, 0, count)
                    }
                    os.flush()
                }
            }
        }.onFailure {
            it.printStackTrace()
            // Deletion is wrapped so that a second error cannot escape, and return null then exits
            // insert itself.
            uri?.let { u -> runCatching { contentResolver.delete(u, null, null) } }
            return null
        }

        return uri
    }

}
