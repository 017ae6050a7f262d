/*
 * Ignores its argument and removes the download captured at creation through the controller,
 * passing its id and null.
 */
package com.talvono.browser.oversea.library.browserdownloads

import app.download.DownloadItem

internal class RemoveDownloadAction(
    private val adapter: BrowserDownloadAdapter,
    private val item: DownloadItem
) : (DownloadItem) -> Unit {
    override fun invoke(unused: DownloadItem) {
        adapter.downloadsFeature.controller.removeDownload(item.id, null)
    }
}
