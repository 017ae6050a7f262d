/*
 * Acts on the session-restore flag: once it is true, navigation returns to the home destination if
 * the current browsing mode has no tabs or no tab is selected.
 */
package com.talvono.browser.oversea.browser

import androidx.navigation.NavController
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.browser.state.selector.getNormalOrPrivateTabs

class RestoreCompleteCollector(
    private val store: BrowserStore,
    private val activity: HomeActivity,
    private val controller: NavController,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // The mode is read from the activity on every emission, so private mode checks only
            // private tabs, and normal mode checks only normal ones.
            if (store.state.getNormalOrPrivateTabs(
                    (activity.browsingModeManager.mode as BrowsingMode).isPrivate,
                ).isEmpty() || store.state.selectedTabId == null
            ) {
                // With inclusive set to false, homeFragment stays on the back stack and only the
                // destinations above it are popped; false values never reach this call.
                controller.popBackStack(
                    R.id.homeFragment,
                    false,
                )
            }
        }
    }
}
