// Stand-in for Mozilla Android Components' SearchActionProvider
// (mozilla.components.feature.awesomebar.provider): one suggestion that searches for the typed text.
package mozilla.components.feature.awesomebar.provider

import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.awesomebar.AwesomeBar
import mozilla.components.feature.search.SearchUseCases
import java.util.UUID

class SearchActionProvider(
    private val store: BrowserStore,
    @JvmField val searchUseCase: SearchUseCases.SearchUseCase,
) : AwesomeBar.SuggestionProvider {
    override val id: String = UUID.randomUUID().toString()

    /**
     * This stub always offers the search suggestion for non-blank text, even when there is no
     * selected or default search engine, and then passes null to the search use case. The
     * library's provider returns no suggestion when there is no such engine.
     */
    override suspend fun onInputChanged(text: String): List<AwesomeBar.Suggestion> {
        if (text.isBlank()) return emptyList()
        return listOf(
            AwesomeBar.Suggestion(
                provider = this, id = text, title = text, editSuggestion = text,
                onSuggestionClicked = { searchUseCase.invoke(text, store.state.search.selectedOrDefaultSearchEngine, null) },
            ),
        )
    }
}
