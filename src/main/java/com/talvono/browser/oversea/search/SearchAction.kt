package com.talvono.browser.oversea.search

import model.Search
import redux.Action2

sealed class SearchAction : Action2 {
    /**
     * These carry no data and, as plain classes, compare by identity, so two instances are never
     * equal.
     */
    class SelectBookmarksEngine : SearchAction()
    class SelectDefaultEngine : SearchAction()
    class SelectHistoryEngine : SearchAction()
    class SelectShortcutEngine : SearchAction()
    class SelectTabsEngine : SearchAction()
    class SetSearchSuggestionsVisible : SearchAction()

    /**
     * isUnifiedSearchEnabled is false unless the sender sets it.
     */
    data class UpdateSearchState(
        val search: Search,
        val isUnifiedSearchEnabled: Boolean = false
    ) : SearchAction()

    data class UpdateQuery(
        val query: String
    ) : SearchAction()

    data class UpdateClipboardHasUrl(
        val hasUrl: Boolean,
        val text: String
    ) : SearchAction()

    data class AllowSearchSuggestionsInPrivateModePrompt(val show: Boolean) : SearchAction()
    data class ShowSearchShortcutEnginePicker(val show: Boolean) : SearchAction()

}
