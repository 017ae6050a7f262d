/*
 * Reacts to session restore finishing by offering the last restored non-private page in the home
 * screen's bottom tips view. It needs the home fragment attached with a HomeFragment as primary
 * navigation child, and the lastPageIsWeb preference set. Clearing that preference afterwards
 * keeps the tip from showing again.
 */
package com.talvono.browser.oversea

import mozilla.components.browser.state.selector.selectedTab
import com.talvono.browser.oversea.ext.ContextStringHelper
import com.talvono.browser.oversea.home.HomeFragment
import com.talvono.browser.oversea.view.CommonBottomTipsView
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.store.BrowserStore

class RestoreCompleteCollector(
    private val store: BrowserStore,
    private val activity: HomeActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False is ignored; after upstream deduplication, true arrives once per transition.
        if (value) {
            // A private page is not offered on a later start's home.
            val url = store.state.selectedTab?.takeIf { !it.content.private }?.content?.url
            if (!url.isNullOrBlank()) {
                val homeFragment = activity.getHomeFragment()
                // childFragmentManager throws if the fragment is not attached, so isAdded must be
                // checked first.
                if (homeFragment.isAdded) {
                    val primaryNavFragment = homeFragment.childFragmentManager.primaryNavigationFragment
                    if (primaryNavFragment is HomeFragment) {
                        val lastPageIsWeb = ContextStringHelper.getPreferences(activity).lastPageIsWeb
                        if (lastPageIsWeb) {
                            val binding = primaryNavFragment.binding
                            binding!!.bottomTipsView.show(url, openLastPage(primaryNavFragment))
                            ContextStringHelper.getPreferences(activity).lastPageIsWeb = false
                        }
                    }
                }
            }
        }
    }
}
