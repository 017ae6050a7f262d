package download

import android.content.Context
import downloadutils.isDownloadServiceRunning
import mozilla.components.browser.state.state.content.DownloadState

/** True when the downloaded file is an Android package (its name ends in "apk"). */
fun DownloadState.isApk(): Boolean = fileName?.endsWith("apk") == true

/** The path of [download]'s file on disk. */
@Suppress("UNUSED_PARAMETER")
fun getDownloadPath(context: Context, download: DownloadState): String = download.filePath

/**
 * A download command reaches the running download service as a package-scoped broadcast; with no
 * service running it has to start the service instead.
 */
fun useBroadcast(context: Context): Boolean = isDownloadServiceRunning(context)
