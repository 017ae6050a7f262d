package com.talvono.browser.oversea.browser

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.components.toolbar.DefaultToolbarIntegration
import com.talvono.browser.oversea.components.toolbar.ToolbarIntegration
import com.talvono.browser.oversea.ext.requireComponents
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.base.feature.ViewBoundFeatureWrapper

/**
 * The browser screen of the normal and private tabs: shows the selected tab under its toolbar and
 * goes back home when the restored tabs hold none to show.
 */
class BrowserFragment : BaseBrowserFragment() {

    @JvmField
    val toolbarIntegration = ViewBoundFeatureWrapper<ToolbarIntegration>()

    /** The selected tab, or null when there is none. */
    val tabSession: TabSessionState?
        get() = requireComponents.core.store.state.selectedTab

    /** The same tab as [tabSession], under the name ProviderSwitch reads. */
    val currentTab: TabSessionState?
        get() = tabSession

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as HomeActivity
        val toolbar = BrowserToolbar(requireContext())
        binding.toolbarContainer.addView(toolbar)
        toolbarIntegration.set(
            DefaultToolbarIntegration(requireContext(), toolbar, activity.browsingModeManager.mode.isPrivate),
            viewLifecycleOwner,
            view,
        )

        val store = requireComponents.core.store
        val observer = RestoreCompleteObserver(store, activity, findNavController())
        store.flowScoped(viewLifecycleOwner) { observer(it) }
    }
}
