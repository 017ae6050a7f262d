package app.download

import mozilla.components.browser.state.state.content.DownloadState

/**
 * Value holder: equality and copy cover every field, including the byte counters; nullable fields
 * may be absent.
 */
data class DownloadItem(
    val id: String,
    val url: String,
    val fileName: String?,
    val filePath: String,
    val contentLength: String?,
    val contentType: String?,
    val status: DownloadState.Status,
    val bytesCopied: Long,
    val contentTotalLength: Long,
    val iconPath: String?,
    val createTime: Long?,
)
