package com.talvono.browser.oversea.browser

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.components.bottombar.BrowserBottomBarView
import com.talvono.browser.oversea.components.toolbar.BrowserBottomBarInteractor
import com.talvono.browser.oversea.components.toolbar.DefaultBrowserToolbarController
import com.talvono.browser.oversea.components.toolbar.DefaultToolbarIntegration
import com.talvono.browser.oversea.components.toolbar.ToolbarIntegration
import com.talvono.browser.oversea.ext.requireComponents
import com.talvono.browser.oversea.home.HomeScreenViewModel
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.concept.engine.EngineSession
import mozilla.components.feature.findinpage.view.FindInPageBar
import mozilla.components.feature.findinpage.view.FindInPageView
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
            sessionId ?: store.state.selectedTabId.orEmpty(), bottomBar, ::showFindInPage,
        )

        val observer = RestoreCompleteObserver(store, activity, navController)
        store.flowScoped(viewLifecycleOwner) { observer(it) }
    }

    /**
     * The menu's "Find in page": the bar in the binding's stub finds its query in the shown tab,
     * steps through the matches and shows their count; closing it clears the matches.
     */
    private fun showFindInPage() {
        val session = requireComponents.core.store.state.findTabOrCustomTabOrSelectedTab(sessionId)
            ?.engineState?.engineSession ?: return
        val bar = binding.root.findViewById(R.id.findInPageBar)
            ?: binding.stubContainer.inflate() as FindInPageBar
        // An open bar is only focused again: its observer is registered already.
        if (bar.isVisible && bar.listener != null) return bar.focus()
        val results = object : EngineSession.Observer {
            override fun onFindResult(activeMatchOrdinal: Int, numberOfMatches: Int, isDoneCounting: Boolean) =
                bar.displayResult(activeMatchOrdinal, numberOfMatches, isDoneCounting)
        }
        session.register(results)
        bar.listener = object : FindInPageView.Listener {
            override fun onPreviousResult() = session.findNext(false)
            override fun onNextResult() = session.findNext(true)
            override fun onFindAll(query: String) = session.findAll(query)
            override fun onClearMatches() = session.clearFindMatches()
            override fun onClose() {
                session.unregister(results)
                session.clearFindMatches()
                bar.clear()
                bar.isVisible = false
            }
        }
        bar.isVisible = true
        bar.focus()
    }
}
