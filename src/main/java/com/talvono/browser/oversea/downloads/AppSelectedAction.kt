package com.talvono.browser.oversea.downloads

import downloadui.ThirdPartyDownloadDialog
import mozilla.components.feature.downloads.ui.DownloaderApp

/**
 * Listener called for handling user actions on [DownloaderApp] item.
 */
internal class AppSelectedAction(
    private val dialog: ThirdPartyDownloadDialog
) : (DownloaderApp) -> Unit {
    override fun invoke(app: DownloaderApp) {
        // The selection reaches the dialog's callback before the dialog closes.
        dialog.onAppSelected.invoke(app)
        dialog.dismiss()
    }
}
