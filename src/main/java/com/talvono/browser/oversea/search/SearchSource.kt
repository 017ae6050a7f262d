/*
 * Records where a search engine choice came from. Each variant except NoneSource wraps one engine
 * and returns it, while NoneSource returns null, so callers must handle a missing engine.
 */
package com.talvono.browser.oversea.search

import mozilla.components.browser.state.search.SearchEngine

sealed class SearchSource {

    abstract fun getSearchEngine(): SearchEngine?

    object NoneSource : SearchSource() {
        override fun getSearchEngine() = null
    }

    /**
     * Data classes compare by both engine and variant, so Bookmarks(e) and Tabs(e) are unequal
     * even when e is the same engine.
     */
    data class Bookmarks(
        private val searchEngine: SearchEngine
    ) : SearchSource() {
        override fun getSearchEngine() = searchEngine
    }

    data class Tabs(
        private val searchEngine: SearchEngine
    ) : SearchSource() {
        override fun getSearchEngine() = searchEngine
    }

    data class History(
        private val searchEngine: SearchEngine
    ) : SearchSource() {
        override fun getSearchEngine() = searchEngine
    }

    data class Default(
        private val searchEngine: SearchEngine
    ) : SearchSource() {
        override fun getSearchEngine() = searchEngine
    }

    data class Shortcut(
        private val searchEngine: SearchEngine
    ) : SearchSource() {
        override fun getSearchEngine() = searchEngine
    }
}
