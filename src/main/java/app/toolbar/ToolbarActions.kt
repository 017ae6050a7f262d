/*
 * Handles toolbar text submission, URL clicks and item selection for a browser tab. Submitted text
 * first updates the selected tab's search terms in dependencies.store. It is then either loaded as
 * a URL through the session use cases or run through the default search. A URL click navigates to
 * another destination for the current session and records an analytics session name. Suggestion
 * routing reads browserStore, while the other paths read dependencies.store.
 */
package app.toolbar

import android.os.Bundle
import androidx.navigation.NavOptions
import app.ui.dialogs.ItemClickHandler
import app.ui.dialogs.ToolbarDependencies
import app.ui.dialogs.ToolbarItem
import app.analytics.Analytics.analytics
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.store.BrowserStore
import util.MenuWrapper
import util.UrlUtils

class ToolbarActions(
    val browserStore: BrowserStore,
    val dependencies: ToolbarDependencies,
    val itemHandler: ItemClickHandler,
    val isPrivate: Boolean
) : ToolbarListener {

    override fun onTextChanged(text: String) {
    }

    /**
     *  Callback for when text is submitted in the toolbar: it is loaded as a URL or searched for.
     */
    override fun onTextSubmitted(text: String) {
        // For URL input, the selected tab's search terms are cleared to an empty string before
        // loading. With no selected tab the clear is skipped, but the URL still loads.
        if (UrlUtils.isUrl(text)) { //输入url
            val browserState = dependencies.store.state
            browserState.selectedTabId?.let { tabId ->
                dependencies.store.dispatch(ContentAction.UpdateSearchTermsAction(tabId, ""))
            }

            val ctrl = MenuWrapper.components(dependencies.activity).useCases.sessionUseCases
            ctrl.loadUrl(text)
        } else {
            // Other text becomes the selected tab's search terms before the search runs. The tab
            // id is read again for the search call, so a null id is passed through as is.
            val browserState = dependencies.store.state
            browserState.selectedTabId?.let { tabId ->
                val action = ContentAction.UpdateSearchTermsAction(tabId, text)
                dependencies.store.dispatch(action)
            }

            val dialogs = MenuWrapper.components(dependencies.activity).useCases.searchUseCases
            val ctrl = dialogs.defaultSearch
            ctrl.search(text, dependencies.store.state.selectedTabId)
        }
    }

    fun onToolbarUrlClick() {
        // Holds the URL of the tab or custom tab matching dependencies.sessionId, or of the
        // selected tab when none matches; it is null when no tab is found.
        val selectedSessionId = dependencies.store.state.findTabOrCustomTabOrSelectedTab(dependencies.sessionId)?.content?.url
        val activity = dependencies.activity
        val navController = dependencies.navController
        if (selectedSessionId != null && !selectedSessionId.isBlank()) {
            val currentSession = dependencies.store.state.findTabOrCustomTabOrSelectedTab(dependencies.sessionId)
            val sessionId = currentSession?.id
            MenuWrapper.settings(activity)
            val navOptions = NavOptions.Builder()
                .setEnterAnim(2130771998)
                .setExitAnim(2130772000)
                .build()
            // The destination receives the session id, which is null when no tab is found, plus
            // explicit null values for pastedText and search_engine.
            val bundle = Bundle()
            bundle.putString("session_id", sessionId)
            bundle.putString("pastedText", null)
            bundle.putString("search_engine", null)
            navController.navigate(2131296347, bundle, navOptions)
        } else {
            val currentSession = dependencies.store.state.findTabOrCustomTabOrSelectedTab(dependencies.sessionId)
            val sessionId = currentSession?.id
            MenuWrapper.settings(activity)
            val navOptions = NavOptions.Builder()
                .setEnterAnim(2130771998)
                .setExitAnim(2130772000)
                .build()
            val bundle = Bundle()
            bundle.putString("session_id", sessionId)
            bundle.putString("pastedText", null)
            bundle.putString("search_engine", null)
            navController.navigate(2131296347, bundle, navOptions)
        }

        // Runs after navigation on every URL click, whatever the URL held.
        analytics.setSessionName("click_browser_toolbar_url")
    }

    fun onItemSelected(item: ToolbarItem) {
        // Any item that is not a suggestion goes straight to itemHandler.
        when (item) {
            is ToolbarItem.SuggestionItem -> {
                // In normal mode, a suggestion goes to itemHandler only when browserStore's
                // selected tab shows a search. Otherwise dependencies.handleSuggestion() runs
                // without the item. In private mode, every suggestion goes to itemHandler.
                if (!isPrivate) {
                    val tab = browserStore.state.selectedTab
                    if (tab?.content?.isSearch == true) {
                        itemHandler.handleItem(item)
                        return
                    }

                    dependencies.handleSuggestion()
                } else {
                    itemHandler.handleItem(item)
                }
            }

            else -> itemHandler.handleItem(item)
        }
    }
}
