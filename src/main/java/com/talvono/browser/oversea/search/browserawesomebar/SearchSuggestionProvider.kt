package com.talvono.browser.oversea.search.browserawesomebar

import android.content.Context
import http.HttpClient
import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.Request
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.awesomebar.AwesomeBar
import mozilla.components.concept.engine.Engine
import mozilla.components.feature.search.SearchUseCases
import org.json.JSONArray
import java.util.UUID

/**
 * Search suggestions for the typed text from the selected search engine's suggestion URL, one
 * suggestion per term; clicking one (or its chip) searches for it with [searchUseCase].
 */
class SearchSuggestionProvider(
    private val context: Context,
    private val store: BrowserStore,
    @JvmField val searchUseCase: SearchUseCases.SearchUseCase,
    private val client: Client,
    private val engine: Engine?,
    private val privateMode: Boolean,
) : AwesomeBar.SuggestionProvider {
    override val id: String = UUID.randomUUID().toString()

    /** The suggestion fetch reads through the app's [HttpClient]; this one hands it to [client]. */
    private val httpClient = object : HttpClient() {
        override fun fetch(request: Request): http.Response {
            val response = client.fetch(request)
            val headers = http.Headers(*response.headers.map { it.name to it.value }.toTypedArray())
            return http.Response(response.url, response.status, headers, http.Response.Body(response.body.stream, response.body.contentType))
        }
    }

    override suspend fun onInputChanged(text: String): List<AwesomeBar.Suggestion> {
        if (text.isBlank()) return emptyList()
        val searchEngine = store.state.search.selectedOrDefaultSearchEngine ?: return emptyList()
        val url = searchEngine.buildSuggestionsURL(text) ?: return emptyList()
        val body = fetchSuggestionText(url, httpClient, privateMode) ?: return emptyList()
        // The suggestion answer is a JSON array: the query, then the array of suggested terms.
        val terms = runCatching {
            val list = JSONArray(body).getJSONArray(1)
            (0 until list.length()).map { list.getString(it) }
        }.getOrDefault(emptyList())
        terms.firstOrNull()?.let { first -> engine?.speculativeConnect(searchEngine.buildSearchUrl(first)) }
        return terms.map { term ->
            AwesomeBar.Suggestion(
                provider = this,
                id = term,
                title = term,
                editSuggestion = term,
                chips = listOf(AwesomeBar.Suggestion.Chip(term)),
                onSuggestionClicked = { searchUseCase.invoke(term, searchEngine, null) },
                onChipClicked = { chip -> searchUseCase.invoke(chip.title, searchEngine, null) },
            )
        }
    }
}
