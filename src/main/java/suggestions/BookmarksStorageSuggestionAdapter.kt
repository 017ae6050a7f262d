package suggestions

import awesomebar.SearchSuggestionAdapter

/**
 * Bookmark suggestions for the text typed: the same list adapter as the search suggestions; its
 * callers name the typed text [keyword] or [input].
 */
class BookmarksStorageSuggestionAdapter : SearchSuggestionAdapter() {
    var keyword: String
        get() = input
        set(value) { input = value }
}
