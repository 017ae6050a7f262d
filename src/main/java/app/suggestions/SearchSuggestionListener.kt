/*
 * Passes search requests from SearchDialogs to SearchDialogController. Only the search terms are
 * forwarded; the engine and source of each request are ignored.
 */
package app.suggestions

import app.search.SearchDialogController
import mozilla.components.browser.state.search.SearchEngine
import query.SearchDialogs

class SearchSuggestionListener(
    val searchController: SearchDialogController,
) : SearchDialogs.SearchRequestListener {
    override fun onSearchRequested(searchTerms: String, engine: SearchEngine?, source: String?) {
        searchController.handleSearchTerms(searchTerms)
    }
}
