/*
 * Clears all tabs through the tabs store, then navigates to the browser screen with an argument
 * bundle and no navigation options.
 */
package com.talvono.browser.oversea.home

import android.os.Bundle
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.requireComponents
import androidx.navigation.fragment.NavHostFragment
import mozilla.components.browser.state.action.TabListAction

private class RemoveTabAction(private val fragment: HomeFragment) {


    suspend operator fun invoke() {
        fragment.requireComponents.useCases.tabsUseCases.removeTabs.store.dispatch(
            TabListAction.RemoveAllTabsAction()
        )
        NavHostFragment.findNavController(fragment).navigate(
            R.id.action_global_browser,
            Bundle().apply {
                // The key is present but holds null, so the browser screen is given no session id
                // to select.
                putString("activeSessionId", null)
            },
            null
        )
    }
}
