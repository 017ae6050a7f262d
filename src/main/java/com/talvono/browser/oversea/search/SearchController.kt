/*
 * Turns a submitted search into browser navigation. search runs the dismiss and start callbacks,
 * takes the engine from the fragment store's current source, and asks the activity to load the
 * text. searchStore only forwards to the request callback.
 */
package com.talvono.browser.oversea.search

import com.talvono.browser.oversea.BrowserDirection
import com.talvono.browser.oversea.HomeActivity
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.feature.tabs.TabsUseCases
import app.search.SearchFragmentStore
import app.support3.GleanMetricsRegistry as Settings

class SearchController(
    val activity: HomeActivity,
    store: BrowserStore,
    tabsUseCases: TabsUseCases,
    val fragmentStore: SearchFragmentStore,
    val settings: Settings,
    private val onClose: () -> Unit,
    val onDismiss: () -> Unit,
    onClipboardUpdated: () -> Unit,
    onNavigate: () -> Unit,
    private val onSearchRequested: () -> Unit,
    val onSearchStarted: () -> Unit
) {

    fun search(text: String) {
        onDismiss.invoke()
        onSearchStarted.invoke()
        // NoneSource yields null here, and that null is passed to the activity as the engine.
        val searchEngine = fragmentStore.state.searchEngineSource.getSearchEngine()
        // A store that holds a tab id makes the search load into that tab. For example, tabId "t1"
        // gives newTab = false, while a null tabId opens a new tab.
        val openToBrowser = when {
            fragmentStore.state.tabId != null -> false
            else -> true
        }
        activity.openToBrowserAndLoad(
            searchTermOrURL = text,
            newTab = openToBrowser,
            from = BrowserDirection.FromBrowserSearchDialog,
            searchEngine = searchEngine
        )
    }

    /** Closes the dialog once a search or URL was handed on (it runs [onSearchRequested]). */
    fun searchStore() = onSearchRequested()
}
