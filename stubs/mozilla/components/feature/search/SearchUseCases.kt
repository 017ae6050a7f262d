// Stand-in for Mozilla Android Components feature-search SearchUseCases (mozilla.components.feature.search):
// search with the selected or given engine in the current or a new tab; select an engine.
package mozilla.components.feature.search

import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.action.SearchAction
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.browser.state.selector.findTabOrCustomTab
import mozilla.components.browser.state.state.SessionState
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineSession.LoadUrlFlags
import mozilla.components.feature.tabs.TabsUseCases

class SearchUseCases(
    private val store: BrowserStore,
    private val tabsUseCases: TabsUseCases,
) {
    /** A search for the given terms, as suggestion providers hand it on. */
    interface SearchUseCase {
        fun invoke(searchTerms: String, searchEngine: SearchEngine? = null, parentSessionId: String? = null)
    }

    /**
     * Does not implement SearchUseCase, unlike the library's class, so it cannot be passed where a
     * SearchUseCase is expected.
     */
    class DefaultSearchUseCase internal constructor(private val store: BrowserStore, private val tabsUseCases: TabsUseCases) {
        operator fun invoke(
            searchTerms: String,
            sessionId: String? = store.state.selectedTabId,
            searchEngine: SearchEngine? = null,
            flags: LoadUrlFlags = LoadUrlFlags.none(),
            additionalHeaders: Map<String, String>? = null,
        ) {
            val engine = searchEngine ?: store.state.search.selectedOrDefaultSearchEngine ?: return
            val url = engine.buildSearchUrl(searchTerms)
            val tab = sessionId?.let { store.state.findTabOrCustomTab(it) }
            val id = if (tab == null) {
                tabsUseCases.addTab(url, startLoading = false, source = SessionState.Source.ACTION_SEARCH, searchTerms = searchTerms)
            } else {
                tab.id
            }
            store.dispatch(EngineAction.LoadUrlAction(id, url, flags, additionalHeaders))
            store.dispatch(ContentAction.UpdateSearchTermsAction(id, searchTerms))
            store.dispatch(ContentAction.UpdateIsSearchAction(id, true, engine.name))
        }
    }

    /**
     * Unlike the library's class, this does not implement SearchUseCase either.
     */
    class NewTabSearchUseCase internal constructor(
        private val store: BrowserStore,
        private val tabsUseCases: TabsUseCases,
        private val isPrivate: Boolean,
    ) {
        operator fun invoke(
            searchTerms: String,
            source: SessionState.Source = SessionState.Source.NEW_TAB,
            selected: Boolean = true,
            searchEngine: SearchEngine? = null,
            parentSessionId: String? = null,
        ) {
            val engine = searchEngine ?: store.state.search.selectedOrDefaultSearchEngine ?: return
            val url = engine.buildSearchUrl(searchTerms)
            val id = tabsUseCases.addTab(url, selectTab = selected, parentId = parentSessionId, source = source, searchTerms = searchTerms, private = isPrivate)
            store.dispatch(ContentAction.UpdateIsSearchAction(id, true, engine.name))
        }
    }

    class SelectSearchEngineUseCase internal constructor(val store: BrowserStore) {
        operator fun invoke(searchEngine: SearchEngine) {
            store.dispatch(SearchAction.SelectSearchEngineAction(searchEngine.id, searchEngine.name))
        }
    }

    class AddNewSearchEngineUseCase internal constructor(private val store: BrowserStore) {
        /**
         * Any engine is stored as a custom engine, whereas the library picks by engine type and
         * shows a hidden bundled engine or adds an additional one.
         */
        operator fun invoke(searchEngine: SearchEngine) { store.dispatch(SearchAction.UpdateCustomSearchEngineAction(searchEngine)) }
    }

    class RemoveExistingSearchEngineUseCase internal constructor(private val store: BrowserStore) {
        /**
         * Always removes a custom engine, whereas the library hides bundled engines and removes
         * additional ones by type.
         */
        operator fun invoke(searchEngine: SearchEngine) { store.dispatch(SearchAction.RemoveCustomSearchEngineAction(searchEngine.id)) }
    }

    val defaultSearch by lazy { DefaultSearchUseCase(store, tabsUseCases) }
    val newTabSearch by lazy { NewTabSearchUseCase(store, tabsUseCases, false) }
    val newPrivateTabSearch by lazy { NewTabSearchUseCase(store, tabsUseCases, true) }
    val selectSearchEngine by lazy { SelectSearchEngineUseCase(store) }
    val addSearchEngine by lazy { AddNewSearchEngineUseCase(store) }
    val removeSearchEngine by lazy { RemoveExistingSearchEngineUseCase(store) }
}
