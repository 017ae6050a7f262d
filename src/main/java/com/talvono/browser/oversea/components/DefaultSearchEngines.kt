package com.talvono.browser.oversea.components

import mozilla.components.browser.state.search.SearchEngine

/**
 * The engine of one startup-config entry: [url] is its search template, [encoding] the suggest URL
 * the caller passes. The icon is a URL, not loaded here.
 */
fun createSearchEngine(id: String, name: String, url: String, icon: String, encoding: String): SearchEngine =
    SearchEngine(id = id, name = name, icon = null, type = SearchEngine.Type.BUNDLED, resultUrls = listOf(url), suggestUrl = encoding)

/** The code lists no built-in engines: they come from the startup config at run time. */
object DefaultSearchEngines {
    val list: Lazy<List<SearchEngine>> = lazy { emptyList<SearchEngine>() }
}
