package searchinteractor

import mozilla.components.concept.engine.EngineSession

/**
 * What the search dialog's suggestion list hands a click to: a URL (a bookmark) to load, or
 * search terms (a search action or suggestion) to search for.
 */
interface SearchInteractor {
    fun onUrlClicked(url: String, flags: EngineSession.LoadUrlFlags)

    fun onSearchTermsClicked(searchTerms: String)
}
