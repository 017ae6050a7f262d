package downloadutils

import android.content.Context
import java.io.File
import mozilla.components.browser.state.state.content.DownloadState

/**
 * The path an icon of [download] is read from: a completed apk still on disk carries its own
 * icon, so its file path; any other download has none (null) and shows its format's icon.
 */
@Suppress("UNUSED_PARAMETER")
fun downloadIconPath(context: Context, download: DownloadState): String? {
    val fileName = download.fileName ?: return null
    if (download.status != DownloadState.Status.COMPLETED || !fileName.endsWith("apk")) return null
    return download.filePath.takeIf { File(it).exists() }
}
