/*
 * Reads a content URI's name, MIME type and size, and copies its bytes into an app-specific
 * external directory, both on the IO dispatcher. The name comes from the provider's display-name
 * column, then the URI's last path segment, then a random UUID; a MIME-derived extension is added
 * when the chosen name lacks one. The copy refuses names that resolve outside the target
 * directory, replaces an existing file, and returns null on failure instead of throwing.
 */
package com.talvono.ai.core.utils

import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import app.di.AiApplication
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 从 URI 中检索文件名、MIME 类型和文件大小。
 *
 * 此函数首先从 ContentResolver 获取 MIME 类型。
 * 然后，它查询 ContentResolver 以获取文件的显示名称和文件大小。
 * 如果显示名称为空，此函数尝试从 URI 的
 * lastPathSegment 推断文件名。如果无法确定文件名，则会生成一个默认名称，并根据
 * MIME 类型附加适当的扩展名。
 *
 * @param context 用于访问 ContentResolver 的应用程序上下文。
 * @param uri 要处理的文件的 URI。
 * @return 一个 [Triple]，包含文件的文件名、MIME 类型和大小（以字节为单位）。
 *         如果 MIME 类型无法确定，它可能为空。
 *         如果文件大小无法检索，则默认为 0。
 */
suspend fun getFilenameAndMimeTypeFromUri(
    context: AiApplication,
    uri: Uri,
) = withContext(Dispatchers.IO) {
    val mimeType = context.contentResolver.getType(uri)
    var filename: String? = ""
    var size = 0L
    // A null cursor or an empty result leaves size at 0 and the name blank, which sends control to
    // the fallback below.
    context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (sizeIndex != -1) {
                size = cursor.getLong(sizeIndex)
            }
            if (displayNameIndex != -1) {
                filename = cursor.getString(displayNameIndex)
            }
        }
    }

    if (filename.isNullOrBlank()) {
        // Colons become underscores, e.g. a segment "image:42" turns into "image_42".
        filename = uri.lastPathSegment?.replace(":", "_")
        // 没有扩展名：不含 '.'，或最后一个 '.' 是最后一个字符
        if (filename.isNullOrBlank() || filename.lastIndexOf('.') !in 0 until filename.length - 1) {
            if (filename.isNullOrBlank()) {
                filename = UUID.randomUUID().toString()
            }

            // 如果 filename 仍然没有扩展名，则尝试从 MIME 类型添加扩展名
            MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)?.let { extension ->
                if (extension.isNotBlank()) {
                    filename += ".$extension"
                }
            }
        }
    }
    Triple(filename, mimeType, size)
}

suspend fun Uri.saveUriToFile(
    fileName: String,
    directoryName: String,
    context: AiApplication,
): File? {
    return withContext(Dispatchers.IO) {
        val targetDir = context.getExternalFilesDir(directoryName)
        val targetFile = File(targetDir, fileName)
        // A name such as "../x" canonicalizes outside targetDir and is refused before anything is
        // deleted or written.
        if (!targetFile.isWithin(targetDir)) {
            return@withContext null
        }

        runCatching {
            if (targetFile.exists()) {
                targetFile.delete()
            }

            // Ending early here is a successful null result, so the exists check in fold decides
            // what is returned.
            val inputStream = context.contentResolver.openInputStream(this@saveUriToFile) ?: return@runCatching null
            inputStream.use { input ->
                FileOutputStream(targetFile).use { output ->
                    runCatching {
                        input.copyTo(output)
                    }.onFailure {
                        targetFile.delete()
                    }
                }
            }
        }.fold(
            onSuccess = { if (targetFile.exists()) targetFile else null },
            onFailure = { null },
        )
    }
}

/**
 * The trailing separator stops a sibling like "/a/files2" from matching base "/a/files"; a null
 * base falls back to the working directory, and any I/O error counts as outside.
 */
private fun File.isWithin(base: File?): Boolean = runCatching {
    val basePath = (base ?: File("")).canonicalPath
    val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
    canonicalPath.startsWith(prefix)
}.getOrDefault(false)
