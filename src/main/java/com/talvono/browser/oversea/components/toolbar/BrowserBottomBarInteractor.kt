package com.talvono.browser.oversea.components.toolbar

import androidx.navigation.NavController
import app.ids.TabsTrayArgs
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.tabstray.Page
import menu.ToolbarMenu
import mozilla.components.browser.state.selector.findCustomTabOrSelectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.feature.session.SessionUseCases
import navigation.nav
import toolbar.BrowserToolbarController
import toolbar.BrowserToolbarInteractor

/**
 * What the browser screen's bottom bar does (BrowserBottomBarView): back goes back in the tab, or
 * home when the tab has no page to go back to; the home button goes through the toolbar
 * controller's home handling; the tab counter opens the tabs tray, as on the home screen; the menu
 * item opens the bar's menu ([openMenu]).
 */
class BrowserBottomBarInteractor(
    private val store: BrowserStore,
    private val sessionUseCases: SessionUseCases,
    private val navController: NavController,
    private val toolbarController: BrowserToolbarController,
    private val sessionId: String?,
    private val openMenu: () -> Unit,
) : BrowserToolbarInteractor, BrowserToolbarInteractor.Controller {

    override val controller: BrowserToolbarInteractor.Controller
        get() = this

    override fun onMenuItemTapped(item: ToolbarMenu) {
        when (item) {
            is ToolbarMenu.SuggestionItem -> {
                val tab = store.state.findCustomTabOrSelectedTab(sessionId)
                if (tab != null && tab.content.canGoBack) {
                    sessionUseCases.goBack(tab.id)
                } else {
                    navigateHome()
                }
            }
            is ToolbarMenu.MenuItem -> openMenu()
        }
    }

    override fun onCenterButtonClicked() {
        toolbarController.handleHomeButtonClick()
    }

    /** Back to the home screen, which stays at the bottom of the back stack. */
    override fun navigateHome() {
        navController.popBackStack(R.id.homeFragment, false)
    }

    override fun onTabCounterClicked() {
        navController.nav(R.id.browserFragment, TabsTrayArgs(false, Page.NormalTabs))
    }
}
