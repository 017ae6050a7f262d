/*
 * Maps each browser state to its restoreComplete flag and passes only changes of it to
 * RestoreCompleteCollector, so equal consecutive states do not re-run the collector. Suspends
 * until upstream completes.
 */
package com.talvono.browser.oversea

import mozilla.components.browser.state.state.BrowserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import mozilla.components.browser.state.store.BrowserStore

suspend fun observeRestoreComplete(
    store: BrowserStore,
    activity: HomeActivity,
    upstream: Flow<BrowserState>
) {
    upstream
        .map { it.restoreComplete }
        .distinctUntilChanged()
        .collect(RestoreCompleteCollector(store, activity))
}
