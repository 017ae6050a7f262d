/*
 * Plain record of one download; being a data class gives equals, hashCode and copy over all eleven
 * fields, and createTime may be null.
 */
package app.download

import mozilla.components.browser.state.state.content.DownloadState

data class DownloadItem(
    @JvmField val id: String,
    val url: String,
    @JvmField val fileName: String?,
    @JvmField val filePath: String,
    val contentLength: String?,
    val contentType: String?,
    val status: DownloadState.Status,
    val bytesCopied: Long,
    val contentTotalLength: Long,
    val iconPath: String?,
    val createTime: Long?,
)
