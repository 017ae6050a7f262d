/*
 * Shares or saves an image given as a local path or a network URL. Network URLs are first fetched
 * through the singleton Coil loader and written as a bitmap into the app's external Pictures
 * directory; that file is then shared or copied into MediaStore. Each public function wraps its
 * work in runCatching, so failures end as null, false or a silent no-op.
 */
package com.talvono.ai.feature.conversation.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.URLUtil
import androidx.core.net.toUri
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.camera.compat.shareImage
import java.io.File
import java.util.Locale
import java.util.UUID

/**
 * 如果 [url] 是本地图片路径，使用 [Context.shareImage] 分享.
 *
 * 如果 [url] 是网络图片 URL，则先下载图片，然后使用 [Context.shareImage] 分享.
 */
suspend fun Context.shareImage(url: String) {
    // Exceptions from the download or the share call are swallowed, and the caller gets no result.
    runCatching {
        // After a non-http(s) string is handed over as the path, the inline runCatching lets this
        // return exit the whole function.
        if (!URLUtil.isNetworkUrl(url)) {
            shareImage(this, url, null)
            return
        }

        val uuid = UUID.randomUUID()
        val timestamp = System.currentTimeMillis()
        // A random UUID plus a millisecond timestamp keeps repeated downloads of one URL from
        // colliding; a failed download shares nothing.
        val fileName = "$uuid-${timestamp}.jpg"
        downloadImageWithCoil(url, fileName)
            ?.let { imageFile ->
                shareImage(this, null, imageFile)
            }
    }
}

/**
 * 如果 [url] 是本地图片路径，则直接将其保存到相册.
 *
 * 如果 [url] 是网络图片 URL，则先下载图片，然后将其保存到相册.
 */
suspend fun Context.saveImageToGallery(url: String): Boolean {
    return runCatching {
        val uuid = UUID.randomUUID()
        val timestamp = System.currentTimeMillis()
        val fileName = "$uuid-${timestamp}.jpg"

        // A null download result returns false before MediaStore is touched.
        val outputUri = if (!URLUtil.isNetworkUrl(url)) {
            url.toUri()
        } else {
            downloadImageWithCoil(url, fileName)?.toUri()
        } ?: return false

        addImageToGallery(fileName, outputUri)
    }.getOrDefault(false)
}

/**
 * 在 IO 线程中将 [uri] 指向的图片写入系统相册.
 */
private suspend fun Context.addImageToGallery(fileName: String, uri: Uri): Boolean =
    withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH exists only from Android Q, so older versions omit it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val targetUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return@withContext false
        // copied is null when either stream fails to open or the copy throws; otherwise it is the
        // byte count.
        val copied = runCatching {
            contentResolver.openOutputStream(targetUri)?.use { output ->
                contentResolver.openInputStream(uri)?.use { input -> input.copyTo(output) }
            }
        }.getOrNull()
        if (copied == null) {
            // Deleting the inserted row keeps an empty entry out of the gallery.
            contentResolver.delete(targetUri, null, null)
            return@withContext false
        }
        true
    }

/**
 * 使用 Coil 下载 [url] 对应的图片.
 */
suspend fun Context.downloadImageWithCoil(url: String, fileName: String): File? = runCatching {
    val imageLoader = SingletonImageLoader.get(this)

    val imageRequest = ImageRequest.Builder(this)
        .data(url)
        .build()
    val imageResult = imageLoader.execute(imageRequest)

    if (imageResult is SuccessResult) {
        // 将 Image 对象转换为 Bitmap
        val image = imageResult.image
        val imageBitmap = image.toBitmap()

        // 保存图片
        val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)
        // The file is returned only when compression reports success.
        if (imageBitmap.saveToFile(file)) {
            file
        } else {
            null
        }
    } else {
        null
    }
}.getOrNull()

suspend fun Bitmap.saveToFile(file: File): Boolean = runCatching {
    // "a.PNG" lowercases to "a.png" and picks PNG; "x.jpg" or any other ending picks JPEG.
    val format = if (file.name.lowercase(Locale.ROOT).endsWith("png")) {
        Bitmap.CompressFormat.PNG
    } else {
        Bitmap.CompressFormat.JPEG
    }
    withContext(Dispatchers.IO) {
        // The Boolean from compress becomes the result; any exception yields false.
        file.outputStream().use { output -> compress(format, 100, output) }
    }
}.getOrDefault(false)
