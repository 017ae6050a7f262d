/*
 * Publishes a home search state change to the app store only when the incoming state differs from
 * the one the current browsing mode implies.
 */
package com.talvono.browser.oversea.home

import appstate.AppAction
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.ext.components as application
import app.home.ui.HomeSearchState

private class OnCreateViewFunction(
    private val fragment: HomeFragment
) : Function1<HomeSearchState, Unit> {

    override fun invoke(state: HomeSearchState) {
        // Normal mode implies Inactive and Private implies Active, so in Normal mode an Active
        // state is dispatched while Inactive is dropped.
        val browsingModeSearchState = when(fragment.browsingModeStore.mode) {
            BrowsingMode.Normal -> HomeSearchState.Inactive
            BrowsingMode.Private -> HomeSearchState.Active
        }
        if (state != browsingModeSearchState) {
            fragment.requireContext().application.appStore.dispatch(
                AppAction.HomeSearchStateChange(state)
            )
        }
    }
}
