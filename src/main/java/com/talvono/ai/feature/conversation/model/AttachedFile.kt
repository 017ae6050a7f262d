package com.talvono.ai.feature.conversation.model

import android.net.Uri

/**
 * A file the user picked to send with the next question: where it is, its kind, shown name,
 * size in bytes and mime type.
 */
data class AttachedFile(
    @JvmField val uri: Uri,
    @JvmField val fileType: FileType,
    @JvmField val fileName: String,
    @JvmField val size: Long,
    @JvmField val mimeType: String?,
)
