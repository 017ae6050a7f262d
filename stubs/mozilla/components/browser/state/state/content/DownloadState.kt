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

    /** The download's id under the minified field name (m, field 12) the app's Java reads. */
    @JvmField val m: String = id

    companion object {
        /**
         * The copy helper the app's Java calls (minified name `a`): each bit of [mask] keeps the
         * field of [d] with that index in the order above (url 0, fileName 1, ... skipConfirmation 10 ...), a clear bit
         * takes the new value. The callers clear bit 1 (fileName), bit 4 (currentBytesCopied) or
         * bit 10, which has no argument of its own: a copy that clears it sets skipConfirmation.
         */
        @JvmStatic fun a(
            d: DownloadState, fileName: String?, contentType: String?, contentLength: Long?,
            currentBytesCopied: Long, status: Status?, userAgent: String?, referrerUrl: String?,
            createdTime: Long, sessionId: String?, notificationId: Int?, mask: Int,
        ): DownloadState {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return d.copy(
                fileName = if (keep(1)) d.fileName else fileName,
                contentType = if (keep(2)) d.contentType else contentType,
                contentLength = if (keep(3)) d.contentLength else contentLength,
                currentBytesCopied = if (keep(4)) d.currentBytesCopied else currentBytesCopied,
                status = if (keep(5) || status == null) d.status else status,
                userAgent = if (keep(6)) d.userAgent else userAgent,
                referrerUrl = if (keep(9)) d.referrerUrl else referrerUrl,
                skipConfirmation = if (keep(10)) d.skipConfirmation else true,
                sessionId = if (keep(13)) d.sessionId else sessionId,
                createdTime = if (keep(15)) d.createdTime else createdTime,
                notificationId = if (keep(16)) d.notificationId else notificationId,
            )
        }
    }

    enum class Status(val id: Int) {
        INITIATED(1), DOWNLOADING(2), PAUSED(3), CANCELLED(4), FAILED(5), COMPLETED(6);
        companion object { fun fromId(id: Int) = values().first { it.id == id } }
    }
}
