/*
 * Responds to browser toolbar events using the BrowserStore, the use cases and navigation. The
 * home button pops back to the home screen, and paste-and-go either loads the text or searches for
 * it in the selected tab. A toolbar click opens the toolbar destination for the active tab. Tab
 * state is read from the store each time an event is handled.
 */
package com.talvono.browser.oversea.components.toolbar

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.HomeButtonHandler
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.ext.settings
import com.talvono.browser.oversea.home.HomeScreenViewModel
import directions.ToolbarDirections
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.selector.findCustomTabOrSelectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineView
import mozilla.components.feature.tabs.TabsUseCases
import mozilla.components.support.ktx.kotlin.isUrl
import toolbar.BrowserToolbarController
import menu.ToolbarMenu

/**
 * Default implementation of [BrowserToolbarController] for the browser screen.
 */
class DefaultBrowserToolbarController(
    private val store: BrowserStore,
    tabsUseCases: TabsUseCases,
    private val activity: HomeActivity,
    private val navController: NavController,
    private val engineView: EngineView,
    homeViewModel: HomeScreenViewModel,
    private val sessionId: String?,
    private val homeButtonHandler: HomeButtonHandler,
    private val onDismiss: () -> Unit,
    private val onItemSelected: (ToolbarMenu) -> Unit
) : BrowserToolbarController {

    /**
     * The pop is passed to homeButtonHandler as a block; with inclusive set to false, homeFragment
     * itself stays on the back stack.
     */
    override fun handleHomeButtonClick() {
        homeButtonHandler.handle {
            navController.popBackStack(R.id.homeFragment, false)
        }
    }

    override fun handleDismiss() {
        onDismiss()
    }

    override fun handleToolbarPaste(text: String) {
    }

    /**
     * isUrl picks the branch, so text with spaces such as "red shoes" is treated as a search. If
     * no tab is selected, the search terms update is skipped but the load or search still runs.
     */
    override fun handleToolbarPasteAndGo(text: String) {
        if (text.isUrl()) {
            // A URL is loaded directly, with the search terms of the selected tab cleared.
            store.state.selectedTabId?.let { store.dispatch(ContentAction.UpdateSearchTermsAction(it, "")) }

            activity.components.useCases.sessionUseCases.loadUrl(text)
        } else {
            // The terms are stored on the tab before the search runs, so the tab keeps the typed
            // query.
            store.state.selectedTabId?.let { store.dispatch(ContentAction.UpdateSearchTermsAction(it, text)) }
            activity.components.useCases.searchUseCases.defaultSearch.invoke(
                text,
                store.state.selectedTabId,
                null
            )
        }
    }

    override fun handleToolbarClick() {
        // findCustomTabOrSelectedTab returns the custom tab with sessionId if one exists, and
        // otherwise the selected tab.
        val activeSession = store.state.findCustomTabOrSelectedTab(sessionId)
        val isUrlBlank = activeSession?.content?.searchTerms.isNullOrBlank()
        val currentTab = store.state.findCustomTabOrSelectedTab(sessionId)
        // Carries the current tab id, or null when no tab is found; the other two arguments are
        // null.
        val directions =
            ToolbarDirections(
                currentTab?.id,
                null,
                null
            )

        val navOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.fade_in)
            .setExitAnim(R.anim.fade_out)
            .build()

        activity.settings()
        navController.navigate(directions, navOptions)
    }
}
