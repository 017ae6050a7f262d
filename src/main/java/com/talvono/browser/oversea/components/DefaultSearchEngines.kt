package com.talvono.browser.oversea.components

import mozilla.components.browser.state.search.SearchEngine

/**
 * The engine of one startup-config entry: [url] is its search template, [suggestUrl] its suggest URL
 * template. The icon is a URL, not loaded here.
 */
fun createSearchEngine(id: String, name: String, url: String, icon: String, suggestUrl: String): SearchEngine =
    SearchEngine(id = id, name = name, icon = null, type = SearchEngine.Type.BUNDLED, resultUrls = listOf(url), suggestUrl = suggestUrl)

/** The built-in engines, for a start whose startup config is missing or lists none (the config's own are used otherwise). */
object DefaultSearchEngines {
    val list: Lazy<List<SearchEngine>> = lazy {
        listOf(
            createSearchEngine("google", "Google", "https://www.google.com/search?q={searchTerms}", "", "https://www.google.com/complete/search?client=firefox&q={searchTerms}"),
            createSearchEngine("bing", "Bing", "https://www.bing.com/search?q={searchTerms}", "", "https://www.bing.com/osjson.aspx?query={searchTerms}"),
            createSearchEngine("ddg", "DuckDuckGo", "https://duckduckgo.com/?q={searchTerms}", "", "https://ac.duckduckgo.com/ac/?q={searchTerms}&type=list"),
        )
    }
}
