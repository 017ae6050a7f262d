package app.support3

/**
 * Whether the browser toolbar shows a search results page's search terms instead of its URL.
 * Off unless the user turns it on.
 */
var GleanMetricsRegistry.shouldDisplaySearchTerms: Boolean
    get() = preferences.getBoolean("pref_key_toolbar_show_search_terms", false)
    set(value) = preferences.edit().putBoolean("pref_key_toolbar_show_search_terms", value).apply()
