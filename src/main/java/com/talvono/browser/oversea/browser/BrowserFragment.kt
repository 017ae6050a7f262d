package com.talvono.browser.oversea.browser

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.components.bottombar.BrowserBottomBarView
import com.talvono.browser.oversea.components.toolbar.BrowserBottomBarInteractor
import com.talvono.browser.oversea.components.toolbar.DefaultBrowserToolbarController
import com.talvono.browser.oversea.components.toolbar.DefaultToolbarIntegration
import com.talvono.browser.oversea.components.toolbar.ToolbarIntegration
import com.talvono.browser.oversea.ext.requireComponents
import com.talvono.browser.oversea.home.HomeScreenViewModel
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

    private val homeViewModel: HomeScreenViewModel by activityViewModels()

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
        val navController = findNavController()
        val bottomBar = binding.bottomBar
        val toolbarController = DefaultBrowserToolbarController(
            store, requireComponents.useCases.tabsUseCases, activity, navController, binding.engineView,
            homeViewModel, sessionId, { goHome -> goHome() }, onDismiss = {}, onItemSelected = {},
        )
        // A tap on the toolbar's address opens the search dialog over this tab (the controller's
        // ToolbarDirections) instead of editing in place.
        toolbar.display.setOnUrlClickListener {
            toolbarController.handleToolbarClick()
            false
        }
        // The bar's buttons and its menu act on the tab shown here: sessionId, else the selected tab.
        BrowserBottomBarView(
            requireContext(), viewLifecycleOwner, activity, navController, store,
            BrowserBottomBarInteractor(store, requireComponents.useCases.sessionUseCases, navController, toolbarController, sessionId) {
                bottomBar.menuButton.performClick()
            },
            sessionId ?: store.state.selectedTabId.orEmpty(), bottomBar, null,
        )

        val observer = RestoreCompleteObserver(store, activity, navController)
        store.flowScoped(viewLifecycleOwner) { observer(it) }
    }
}
