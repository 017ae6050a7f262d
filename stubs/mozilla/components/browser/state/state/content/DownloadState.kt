// Stand-in for Mozilla Android Components browser-state DownloadState
// (mozilla.components.browser.state.state.content.DownloadState).
package mozilla.components.browser.state.state.content

import android.os.Environment
import java.io.File
import java.util.UUID

data class DownloadState(
    val url: String,
    val fileName: String? = null,
    val contentType: String? = null,
    val contentLength: Long? = null,
    val currentBytesCopied: Long = 0,
    val status: Status = Status.INITIATED,
    val userAgent: String? = null,
    val destinationDirectory: String = Environment.DIRECTORY_DOWNLOADS,
    val directoryPath: String = Environment.getExternalStoragePublicDirectory(destinationDirectory).path,
    val referrerUrl: String? = null,
    val skipConfirmation: Boolean = false,
    val openInApp: Boolean = false,
    val id: String = UUID.randomUUID().toString(),
    val sessionId: String? = null,
    val private: Boolean = false,
    val createdTime: Long = System.currentTimeMillis(),
    val notificationId: Int? = null,
) {
    val filePath: String get() = directoryPath + File.separatorChar + fileName

    enum class Status(val id: Int) {
        INITIATED(1), DOWNLOADING(2), PAUSED(3), CANCELLED(4), FAILED(5), COMPLETED(6);
        companion object { fun fromId(id: Int) = values().first { it.id == id } }
    }
}
