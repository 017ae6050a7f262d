/*
 * Lists the actions a search store accepts: argument-free engine selections and a suggestions
 * toggle, plus data-carrying updates for browser search state, query text, clipboard content and
 * two prompt flags.
 */
package com.talvono.browser.oversea.search

import mozilla.components.browser.state.state.SearchState
import mozilla.components.lib.state.Action

sealed class SearchAction : Action {
    /**
     * These are plain classes, not objects or data classes, so two instances never compare equal;
     * match them with `is`.
     */
    class SelectBookmarksEngine : SearchAction()
    class SelectDefaultEngine : SearchAction()
    class SelectHistoryEngine : SearchAction()
    class SelectShortcutEngine : SearchAction()
    class SelectTabsEngine : SearchAction()
    class SetSearchSuggestionsVisible : SearchAction()

    data class UpdateSearchState(
        val search: SearchState,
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
