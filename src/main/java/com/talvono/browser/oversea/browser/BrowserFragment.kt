package com.talvono.browser.oversea.browser

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.ext.requireComponents
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.lib.state.ext.flowScoped

/** The browser screen of the normal and private tabs: shows the selected tab. */
class BrowserFragment : BaseBrowserFragment() {

    /** The selected tab, or null when there is none. */
    val tabSession: TabSessionState?
        get() = requireComponents.core.store.state.selectedTab

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val store = requireComponents.core.store
        val observer = RestoreCompleteObserver(store, requireActivity() as HomeActivity, findNavController())
        store.flowScoped(viewLifecycleOwner) { observer(it) }
    }
}
