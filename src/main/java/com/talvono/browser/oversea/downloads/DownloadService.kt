package com.talvono.browser.oversea.downloads

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import com.talvono.browser.oversea.HomeActivity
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

    // A tap on a download's notification opens the downloads screen (the app link HomeActivity handles).
    override val notificationContentIntent: PendingIntent by lazy {
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = Uri.parse("ddu-browser://urls_downloads")
        PendingIntent.getActivity(this, 10004, intent, PendingIntent.FLAG_IMMUTABLE)
    }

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
