/*
 * Queries each registered provider in turn for the typed text and pushes the results into the
 * matching adapter of the wrapper. Each query runs on the IO dispatcher and each adapter update on
 * the main thread. A provider of any other type is still queried, but its results are dropped.
 */
package com.talvono.browser.oversea.search.browserawesomebar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mozilla.components.concept.awesomebar.AwesomeBar
import mozilla.components.feature.awesomebar.provider.BookmarksStorageSuggestionProvider
import mozilla.components.feature.awesomebar.provider.SearchActionProvider as SearchSession

internal suspend fun BrowserAwesomeBarWrapper.onInputChanged(text: String) {
    // Providers run one after another, so a slow one delays those after it. When the wrapper
    // cancels the job, the next withContext stops the loop.
    providers.forEach {

        var result = emptyList<AwesomeBar.Suggestion>()
        withContext(Dispatchers.IO) {
            result = it.onInputChanged(text)
        }

        withContext(Dispatchers.Main) {
            when (it) {
                is BookmarksStorageSuggestionProvider -> {
                    val adapter = BrowserAwesomeBarWrapper.getBookmarksAdapterFrom(this@onInputChanged)
                    adapter.input = text
                    // At most three bookmark suggestions are shown.
                    adapter.setItems(result.take(3))
                }

                is SearchSession -> {
                    val adapter = BrowserAwesomeBarWrapper.getSearchActionAdapterFrom(this@onInputChanged)
                    adapter.input = text
                    adapter.setItems(result)
                }

                is SearchSuggestionProvider -> {
                    val adapter = BrowserAwesomeBarWrapper.getSearchSuggestionAdapterFrom(this@onInputChanged)
                    adapter.input = text
                    adapter.setItems(result)
                }
            }
        }
    }
}
