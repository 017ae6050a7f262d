/*
 * Looks up a content URI's MIME type on the IO dispatcher, then calls onImagePicked only for image
 * types.
 */
package com.talvono.ai.feature.conversation.ui.userinput

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleGalleryResult(
    uri: Uri,
    context: Context,
    onImagePicked: (Uri) -> Unit
) {
    // 分析URI的MIME类型，以确定它是否为图像
    val mimeType = withContext(Dispatchers.IO) { context.contentResolver.getType(uri) }
    // A null type or any non-image type is dropped with no callback.
    if (mimeType != null && mimeType.startsWith("image/")) {
        onImagePicked(uri)
    }
}
