package com.talvono.browser.oversea.downloads

import android.content.Context
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.feature.downloads.AbstractFetchDownloadService

/** What the download detail screen does with a finished download's file. */
class DownloadFileUseCases(private val context: Context) {
    /** Hands a downloaded apk to the package installer; false when nothing can take it. */
    fun install(download: DownloadState): Boolean =
        AbstractFetchDownloadService.openFile(context.applicationContext, download.fileName, download.filePath, "application/vnd.android.package-archive")

    /** Opens the downloaded file with an app for its type; false when none can open it. */
    fun open(download: DownloadState): Boolean =
        AbstractFetchDownloadService.openFile(context.applicationContext, download.fileName, download.filePath, download.contentType)
}

fun getDownloadUseCases(context: Context): DownloadFileUseCases = DownloadFileUseCases(context)
