package com.talvono.browser.oversea.browser

import mozilla.components.feature.downloads.DownloadsFeature

/**
 * Function reference used by the dynamic download dialog; hands the id to the [DownloadsFeature].
 */
internal class DynamicDownloadCallback(
    private val feature: DownloadsFeature,
) : (String) -> Unit {
    override fun invoke(downloadId: String) {
        // The id is passed on unchanged, with no check for empty ids.
        feature.tryAgain(downloadId)
    }
}
