/*
 * Builds the awesome bar's suggestion providers once, when the object is created, and then passes
 * each new query to the wrapper. Each provider gets a click listener that sets the analytics
 * session name and then hands the URL or search terms to the SearchInteractor. The settings and
 * the browsing mode are read only during construction, so changing them later does not change the
 * provider list. onSearchStateChanged feeds query text into the wrapper and drops the one case
 * that needs no update.
 */
package com.talvono.browser.oversea.search.browserawesomebar

import app.analytics.Analytics
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.concept.engine.EngineSession
import mozilla.components.feature.awesomebar.provider.BookmarksStorageSuggestionProvider
import mozilla.components.feature.awesomebar.provider.SearchActionProvider
import mozilla.components.feature.search.SearchUseCases
import mozilla.components.feature.session.SessionUseCases
import searchinteractor.SearchInteractor
import app.search.SearchFragmentState
import com.talvono.browser.oversea.search.shouldShowBookmarkSuggestions
import com.talvono.browser.oversea.search.shouldShowSearchSuggestions
import com.talvono.browser.oversea.search.shouldShowSearchSuggestionsInPrivate

/**
 * Providers are added once, at construction. Bookmarks come first when enabled, SearchActionProvider always,
 * then search suggestions when allowed.
 */
class AwesomeBarSuggestionSetup(
    val activity: HomeActivity,
    val interactor: SearchInteractor,
    val awesomeBar: BrowserAwesomeBarWrapper
) {
    /**
     * The getter gets a new JVM name so it does not clash with the public getComponents() below.
     * Both return the same object, which is resolved the first time init reads it.
     */
    @get:JvmName("componentsLazy") private val components by lazy {
        activity.application.components
    }

    private val engine by lazy {
        activity.components.core.engine
    }

    fun getComponents() = components

    init {
        val searchBookmarksListener = object : SessionUseCases.LoadUrlUseCase {
            override fun invoke(
                url: String,
                flags: EngineSession.LoadUrlFlags
            ) {
                Analytics.analytics.setSessionName("click_search_bookmark")
                // The load flags are passed on unchanged, and the interactor opens the bookmark
                // instead of the provider doing so.
                interactor.onUrlClicked(url, flags)
            }
        }

        // SearchActionProvider and SearchSuggestionProvider share this listener, so both record
        // "click_search_suggestion".
        val searchEngineSuggestionListener =
            object : SearchUseCases.SearchUseCase {
                override fun invoke(
                    searchTerms: String,
                    searchEngine: SearchEngine?,
                    sessionName: String?
                ) {
                    Analytics.analytics.setSessionName("click_search_suggestion")
                    // The searchEngine and sessionName arguments are dropped, so only the terms
                    // reach the interactor.
                    interactor.onSearchTermsClicked(searchTerms)
                }
            }

        if (components.settings.shouldShowBookmarkSuggestions) {
            val bookmarksStorageSuggestionProvider =
                BookmarksStorageSuggestionProvider(
                    components.core.bookmarksStorage,
                    searchBookmarksListener,
                    components.core.icons,
                    null,
                    engine
                )
            awesomeBar.addProviders(bookmarksStorageSuggestionProvider)
        }
        awesomeBar.addProviders(
            SearchActionProvider(
                components.core.store,
                searchEngineSuggestionListener
            )
        )
        if (components.settings.shouldShowSearchSuggestions) {
            // This reduces to "not private, or private with the private-suggestions setting on."
            // For example, in private mode with that setting off, no suggestion provider is added.
            if (!activity.browsingModeManager.mode.isPrivate ||
                activity.browsingModeManager.mode.isPrivate &&
                components.settings.shouldShowSearchSuggestionsInPrivate
            ) {
                val value = SearchSuggestionProvider(
                    activity,
                    components.core.store,
                    searchEngineSuggestionListener,
                    components.core.client(),
                    engine,
                    when (activity.browsingModeManager.mode) {
                        BrowsingMode.Normal -> false
                        BrowsingMode.Private -> true
                    }
                )
                awesomeBar.addProviders(value)
            }
        }
    }

    fun onSearchStateChanged(state: SearchFragmentState) {
        val text = state.query
        // Skip the update while the query is just the current URL and no shortcuts are shown.
        if (text.isNotEmpty() && text == state.url && !state.showSearchShortcuts) return
        awesomeBar.onInputChanged(text)
    }
}
