package app.suggestions

import mozilla.components.concept.engine.EngineSession
import searchinteractor.SearchInteractor

/**
 * What a tapped suggestion of the search dialog asks for: a URL (a bookmark) to load, or search
 * terms to search for. The suggestion list's clicks arrive here through [SearchInteractor].
 */
interface SuggestionController : SearchInteractor {
    fun handleUrlTapped(url: String, flags: EngineSession.LoadUrlFlags)

    fun handleSearchTermsTapped(searchTerms: String)

    override fun onUrlClicked(url: String, flags: EngineSession.LoadUrlFlags) = handleUrlTapped(url, flags)

    override fun onSearchTermsClicked(searchTerms: String) = handleSearchTermsTapped(searchTerms)
}
