/*
 * Computes the next search screen state for each action by copying the current state and changing
 * only the fields that action touches. Engine picks wrap the engine in a source subtype recording
 * how it was chosen. An engine-list update recomputes the engine, shortcut availability and
 * shortcut visibility together.
 */
package com.talvono.browser.oversea.search

import mozilla.components.browser.state.state.searchEngines
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import state.SearchFragmentState

fun searchStateReducer(state: SearchFragmentState, action: SearchFragmentAction): SearchFragmentState {
    // There is no else branch, so every action subtype must be handled here, and the input state
    // is never changed.
    return when (action) {
        is SearchFragmentAction.SearchEngineSelected -> state.copy(
            searchEngineSource = SearchEngineSource.Default(action.searchEngine)
        )
        is SearchFragmentAction.DetectedEngineSelected -> state.copy(
            searchEngineSource = SearchEngineSource.Detected(action.searchEngine)
        )
        is SearchFragmentAction.CustomEngineSelected -> state.copy(
            searchEngineSource = SearchEngineSource.Custom(action.searchEngine)
        )
        is SearchFragmentAction.ChosenEngineSelected -> state.copy(
            searchEngineSource = SearchEngineSource.Chosen(action.searchEngine)
        )
        is SearchFragmentAction.AlternateEngineSelected -> state.copy(
            searchEngineSource = SearchEngineSource.Alternate(action.searchEngine)
        )
        is SearchFragmentAction.SearchShortcutUpdated -> state.copy(
            showSearchShortcuts = action.isSearchShortcutEnabled && state.areShortcutsAvailable
        )
        is SearchFragmentAction.QueryChanged -> state.copy(
            query = action.query
        )
        is SearchFragmentAction.SuggestionsEnabled -> state.copy(
            isSuggestionsVisible = action.showSuggestions
        )
        is SearchFragmentAction.Dismissed -> state.copy(
            showClipboardSuggestions = false
        )
        is SearchFragmentAction.SearchEngineUpdated -> {
            // Shortcuts need more than one engine, so with a single engine both availability and
            // visibility become false. Showing them also needs shortcuts not hidden by the action,
            // an empty url and the enabled setting.
            state.copy(
                searchEngine = action.searchState.selectedOrDefaultSearchEngine,
                areShortcutsAvailable = action.searchState.searchEngines.size > 1,
                showSearchShortcuts = !action.hideShortcuts &&
                    state.url.isEmpty() &&
                    state.isSearchShortcutEnabled &&
                    action.searchState.searchEngines.size > 1,
                // Only a default or missing source follows the newly selected engine.
                searchEngineSource = when (state.searchEngineSource) {
                    is SearchEngineSource.Default, is SearchEngineSource.None -> {
                        // With no selected or default engine the source falls back to None, so a
                        // later update can fill it again. A Detected, Custom, Chosen or Alternate
                        // source is kept as it was.
                        action.searchState.selectedOrDefaultSearchEngine?.let(SearchEngineSource::Default)
                            ?: SearchEngineSource.None
                    }
                    else -> state.searchEngineSource
                }
            )
        }
        is SearchFragmentAction.Toggled -> state.copy(
            showSearchTerms = action.enabled
        )
    }
}
