package com.talvono.browser.oversea.components.toolbar

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.HomeButtonHandler
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.ext.settings
import com.talvono.browser.oversea.home.HomeScreenViewModel
import com.google.android.gms.internal.ads.pr
import directions.ToolbarDirections
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineView
import mozilla.components.feature.tabs.TabsUseCases
import toolbar.BrowserToolbarController
import ui.q_2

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
    private val onItemSelected: (q_2) -> Unit
) : BrowserToolbarController {

    override fun handleHomeButtonClick() {
        // The handler decides whether and when this callback runs.
        homeButtonHandler.handle {
            // Non-inclusive pop keeps homeFragment as the top destination. Nothing happens if it
            // is not on the back stack.
            navController.popBackStack(R.id.homeFragment, false)
        }
    }

    override fun handleDismiss() {
        onDismiss()
    }

    override fun handleToolbarPaste(text: String) {
    }

    override fun handleToolbarPasteAndGo(text: String) {
        if (x4.e_2.b(text)) {
            // A URL is loaded directly, with the search terms of the selected tab cleared.
            store.state.e?.let { store.dispatch(pi.d_2.r0_2(it, "")) }

            activity.components.useCases.sessionUseCases.loadUrl(text)
        } else {
            // Otherwise the same dispatch carries the typed text instead of an empty string. It is
            // skipped when store.state.e is null.
            store.state.e?.let { store.dispatch(pi.d_2.r0_2(it, text)) }
            // The search still runs when store.state.e is null, and null is passed in its place.
            activity.components.useCases.searchUseCases.defaultSearch.invoke(
                text,
                store.state.e,
                null
            )
        }
    }

    override fun handleToolbarClick() {
        val activeSession = pr.q(store.state, sessionId)
        val isUrlBlank = activeSession?.i()?.f.isNullOrBlank()
        val currentTab = pr.q(store.state, sessionId)
        val directions =
            ToolbarDirections(
                currentTab?.a(),
                null,
                null
            )

        // Fade transitions for both entering the toolbar destination and leaving the current
        // screen.
        val navOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.fade_in)
            .setExitAnim(R.anim.fade_out)
            .build()

        activity.settings()
        // The first argument of the directions is null when no tab matches sessionId.
        navController.navigate(directions, navOptions)
    }
}
