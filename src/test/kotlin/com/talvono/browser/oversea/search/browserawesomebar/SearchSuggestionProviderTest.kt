package com.talvono.browser.oversea.search.browserawesomebar

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.SearchState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.feature.search.SearchUseCases
import mozilla.components.lib.fetch.httpurlconnection.HttpURLConnectionClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

/** Typing in the search bar: the selected engine's suggestion URL answers, each term is a suggestion that searches for it. */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestionProviderTest {
    @Test
    fun theEngineSuggestionsForTheTypedTextBecomeSearchSuggestions() = runBlocking {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/suggest") { exchange ->
            val q = exchange.requestURI.query.substringAfter("q=")
            val body = """["$q",["$q one","$q two"]]""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val engine = SearchEngine(
                id = "local", name = "Local", icon = null, type = SearchEngine.Type.BUNDLED,
                resultUrls = listOf("https://search.test/?q={searchTerms}"),
                suggestUrl = "http://127.0.0.1:${server.address.port}/suggest?q={searchTerms}",
            )
            val store = BrowserStore(BrowserState(search = SearchState(regionSearchEngines = listOf(engine))))
            val searched = mutableListOf<String>()
            val useCase = object : SearchUseCases.SearchUseCase {
                override fun invoke(searchTerms: String, searchEngine: SearchEngine?, parentSessionId: String?) {
                    searched += searchTerms
                }
            }
            val provider = SearchSuggestionProvider(RuntimeEnvironment.getApplication(), store, useCase, HttpURLConnectionClient(), null, false)

            val suggestions = provider.onInputChanged("cat")
            assertEquals(listOf("cat one", "cat two"), suggestions.map { it.title })

            suggestions[1].onSuggestionClicked!!.invoke()
            assertEquals(listOf("cat two"), searched)
        } finally {
            server.stop(0)
        }
    }
}
