/*
 * Feeds the restoreComplete flag of each state into RestoreCompleteCollector, which may send
 * navigation back home.
 */
package com.talvono.browser.oversea.browser

import androidx.navigation.NavController
import com.talvono.browser.oversea.HomeActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.browser.state.state.BrowserState

internal class RestoreCompleteObserver(
    private val store: BrowserStore,
    private val activity: HomeActivity,
    private val controller: NavController,
) {
    suspend operator fun invoke(flow: Flow<BrowserState>) {
        // distinctUntilChanged lets the collector run only when the flag changes, e.g. states with
        // false, true, true give two emissions, and only the true one can navigate.
        MappedFlow(flow).distinctUntilChanged().collect(
            RestoreCompleteCollector(
                store,
                activity,
                controller,
            ),
        )
    }
}
