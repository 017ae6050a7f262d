/*
 * Reduces each browser state to its downloads and passes them to DownloadStateCollector, with
 * distinctUntilChanged dropping values equal to the previous one.
 */
package com.talvono.browser.oversea

import mozilla.components.browser.state.state.BrowserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun observeDownload(
    activity: HomeActivity,
    upstream: Flow<BrowserState>
) {
    upstream
        .map { it.downloads.values }
        .distinctUntilChanged()
        .collect(DownloadStateCollector(activity))
}
