package com.talvono.browser.oversea.downloads

import com.talvono.browser.oversea.ext.components
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.fetch.Client
import mozilla.components.feature.downloads.AbstractFetchDownloadService

/**
 * The app's download service: fetches downloads with the application's HTTP client and reports
 * them to its browser store. The download screen sends it the commands named below.
 */
class DownloadService : AbstractFetchDownloadService() {
    override val store: BrowserStore by lazy { components.core.store }
    override val httpClient: Client by lazy { components.core.client }

    companion object {
        const val ACTION_PAUSE = AbstractFetchDownloadService.ACTION_PAUSE
        const val ACTION_RESUME = AbstractFetchDownloadService.ACTION_RESUME

        /** A cancelled download is fetched again. */
        const val ACTION_RETRY = AbstractFetchDownloadService.ACTION_TRY_AGAIN

        /** A failed download is fetched again. */
        const val ACTION_RESTART = AbstractFetchDownloadService.ACTION_TRY_AGAIN

        /** Compose stability markers that the app's lambdas read under these names. */
        const val FLAGS = 0
        const val STABILITY = 0
        const val initMarker = 0
    }
}
