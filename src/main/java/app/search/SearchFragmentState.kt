/*
 * Immutable state of the search dialog's store. hashCode and toString are written by hand so that
 * four constant suggestion flags, which are not constructor properties, are included. Three are
 * false and one is true, and they appear in both the hash and the text. The generated equals still
 * compares only the constructor properties. Equal instances share every field, so they still
 * produce equal hashes.
 */
package app.search

import com.talvono.browser.oversea.search.SearchSource
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.lib.state.State

data class SearchFragmentState(
    val query: String,
    val url: String,
    val searchTerms: String,
    val searchEngineSource: SearchSource,
    val defaultEngine: SearchEngine?,
    val showSearchSuggestions: Boolean,
    val showSearchSuggestionsHint: Boolean,
    val showSearchShortcuts: Boolean,
    val areShortcutsAvailable: Boolean,
    val showSearchShortcutsSetting: Boolean,
    val showClipboardSuggestions: Boolean,
    val showSearchTermHistory: Boolean,
    val showAllHistorySuggestions: Boolean,
    val showAllBookmarkSuggestions: Boolean,
    val tabId: String?,
    val pastedText: String?,
    val clipboardHasUrl: Boolean,
) : State {

    // 固定取值的建议开关同样计入哈希值与字符串表示
    override fun hashCode(): Int {
        // Standard 31-multiplier chain, with nullable fields contributing 0 when null. For
        // example, "a".hashCode() is 97, and the next step gives 31 * 97 + url.hashCode().
        var result = query.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + searchTerms.hashCode()
        result = 31 * result + searchEngineSource.hashCode()
        result = 31 * result + (defaultEngine?.hashCode() ?: 0)
        result = 31 * result + showSearchSuggestions.hashCode()
        result = 31 * result + showSearchSuggestionsHint.hashCode()
        result = 31 * result + showSearchShortcuts.hashCode()
        result = 31 * result + areShortcutsAvailable.hashCode()
        result = 31 * result + showSearchShortcutsSetting.hashCode()
        result = 31 * result + showClipboardSuggestions.hashCode()
        result = 31 * result + showSearchTermHistory.hashCode()
        // Constant inputs add the same fixed value to every hash, so they do not tell states
        // apart. Boolean false hashes to 1237 and true to 1231.
        result = 31 * result + false.hashCode()
        result = 31 * result + showAllHistorySuggestions.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + showAllBookmarkSuggestions.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + (tabId?.hashCode() ?: 0)
        result = 31 * result + (pastedText?.hashCode() ?: 0)
        result = 31 * result + clipboardHasUrl.hashCode()
        return result
    }

    /**
     * The four constant flags are printed as fixed text between the matching real fields, in the
     * same order as the hash.
     */
    override fun toString(): String =
        "SearchFragmentState(query=$query, url=$url, searchTerms=$searchTerms, " +
            "searchEngineSource=$searchEngineSource, defaultEngine=$defaultEngine, " +
            "showSearchSuggestions=$showSearchSuggestions, showSearchSuggestionsHint=$showSearchSuggestionsHint, " +
            "showSearchShortcuts=$showSearchShortcuts, areShortcutsAvailable=$areShortcutsAvailable, " +
            "showSearchShortcutsSetting=$showSearchShortcutsSetting, showClipboardSuggestions=$showClipboardSuggestions, " +
            "showSearchTermHistory=$showSearchTermHistory, " +
            "showHistorySuggestionsForCurrentEngine=false, showAllHistorySuggestions=$showAllHistorySuggestions, " +
            "showBookmarksSuggestionsForCurrentEngine=false, showAllBookmarkSuggestions=$showAllBookmarkSuggestions, " +
            "showSessionSuggestionsForCurrentEngine=false, showAllSessionSuggestions=true, tabId=$tabId, " +
            "pastedText=$pastedText, clipboardHasUrl=$clipboardHasUrl)"
}
