/*
 * Creates an empty JPEG temp file in the cache directory on the IO dispatcher and returns it as a
 * FileProvider content URI, or null if creation fails.
 */
package com.talvono.ai.feature.conversation.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object TempFileUtils {

    suspend fun getTempImageFileUri(context: Context): Uri? {
        // getUriForFile throws if no FileProvider is registered under this package-derived
        // authority.
        val authority = "${context.packageName}.fileprovider"

        val tempImageFile = getTempImageFile(context) ?: return null
        return FileProvider.getUriForFile(context, authority, tempImageFile)
    }

    /**
     * 在 IO 线程中创建临时图片文件，失败时返回 null.
     */
    private suspend fun getTempImageFile(context: Context): File? = withContext(Dispatchers.IO) {
        runCatching {
            File.createTempFile("temp_image_", ".jpg", context.cacheDir)
        }.getOrNull()
    }

}
