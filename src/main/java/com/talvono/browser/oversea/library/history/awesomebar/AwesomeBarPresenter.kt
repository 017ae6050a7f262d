/*
 * At construction, adds one CombinedHistorySuggestionProvider to the wrapper's provider list.
 * Later search states only pass their query on to the wrapper. The provider reads from core
 * history storage for both storage arguments and loads icons through core icons. It receives the
 * engine only in normal browsing. A selected suggestion goes to the inner listener, which sends
 * the URL and load flags to the interactor.
 */
package com.talvono.browser.oversea.library.history.awesomebar

import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.ext.components
import app.historysearch.HistorySearchFragmentState
import mozilla.components.concept.awesomebar.AwesomeBar
import mozilla.components.concept.engine.EngineSession
import mozilla.components.feature.awesomebar.provider.CombinedHistorySuggestionProvider
import mozilla.components.feature.session.SessionUseCases
import app.browser.search.SessionEventListener

class AwesomeBarPresenter(
    activity: HomeActivity,
    private val interactor:   SessionEventListener,
   private val wrapper:  AwesomeBarWrapper,
) {

    init {
        val components = activity.components
        val CombinedHistorySuggestionProvider = CombinedHistorySuggestionProvider(
            components.core.historyStorage,
            components.core.historyStorage,
            UrlSelectionListener(),
            components.core.icons,
            when (activity.browsingModeManager.mode) {
                BrowsingMode.Normal -> components.core.engine
                BrowsingMode.Private -> null
            }
        )

        // The provider is appended, not substituted, so providers that are already registered
        // remain and are queried first.
        wrapper.suggestionProviders += arrayOf<AwesomeBar.SuggestionProvider>(
            CombinedHistorySuggestionProvider
        )
    }

    private inner class UrlSelectionListener : SessionUseCases.LoadUrlUseCase {
        override fun invoke(
           url: String,
          flags: EngineSession.LoadUrlFlags
        ) = interactor.onSessionStateChanged(url, flags)
    }

    /**
     * Only the query is used; each call starts a new wrapper lookup and cancels the one before it.
     */
    fun onSearchStateChanged(state: HistorySearchFragmentState) {
        val query = state.query
        wrapper.onInputChanged(query)
    }
}
