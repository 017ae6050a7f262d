package com.talvono.browser.oversea.search

import app.search.SearchFragmentState
import mozilla.components.browser.state.state.searchEngines
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine

/**
 * The search dialog store's reducer: each action changes only the fields it names. The engine
 * selections carry no engine, so they leave the state as it is.
 */
fun searchActionReducer(state: SearchFragmentState, action: SearchAction): SearchFragmentState {
    return when (action) {
        is SearchAction.UpdateQuery -> state.copy(query = action.query)
        is SearchAction.UpdateClipboardHasUrl -> state.copy(
            clipboardHasUrl = action.hasUrl,
            pastedText = action.text
        )
        is SearchAction.AllowSearchSuggestionsInPrivateModePrompt -> state.copy(
            showSearchSuggestionsHint = action.show
        )
        is SearchAction.ShowSearchShortcutEnginePicker -> state.copy(
            showSearchShortcuts = action.show && state.areShortcutsAvailable
        )
        is SearchAction.UpdateSearchState -> {
            // Shortcuts need more than one engine. Only a missing or default source follows the
            // newly selected engine; a source the user picked stays.
            val engine = action.search.selectedOrDefaultSearchEngine
            state.copy(
                defaultEngine = engine,
                areShortcutsAvailable = action.search.searchEngines.size > 1,
                searchEngineSource = when (state.searchEngineSource) {
                    is SearchSource.Default, is SearchSource.NoneSource ->
                        engine?.let(SearchSource::Default) ?: SearchSource.NoneSource
                    else -> state.searchEngineSource
                }
            )
        }
        else -> state
    }
}
