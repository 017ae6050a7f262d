/*
 * Sets the home search view's engine icon from each emitted search engine; a null engine, or an
 * engine without an icon, leaves the current icon unchanged.
 */
package com.talvono.browser.oversea.home

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.search.SearchEngine

class SearchEngineCollector(private val fragment: HomeFragment): FlowCollector<SearchEngine?> {

    override suspend fun emit(it: SearchEngine?) {
        it?.let { searchEngine ->
            searchEngine.icon?.let { icon ->
                fragment.binding!!.searchView.setSearchEngineIcon(icon)
            }
        }
    }
}
