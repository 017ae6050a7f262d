package com.talvono.browser.oversea.search

import app.support3.GleanMetricsRegistry
import mozilla.components.support.ktx.android.content.booleanPreference

/**
 * The search dialog's switches, stored with the other browser settings. Suggestions from the
 * engine, the clipboard, history and bookmarks are on unless turned off; in private mode engine
 * suggestions also need their own switch, which is off.
 */
var GleanMetricsRegistry.shouldShowSearchSuggestions by booleanPreference("pref_key_show_search_suggestions", true)
var GleanMetricsRegistry.shouldShowSearchSuggestionsInPrivate by booleanPreference("pref_key_show_search_suggestions_in_private", false)
var GleanMetricsRegistry.showSearchShortcutsSetting by booleanPreference("pref_key_show_search_engine_shortcuts", false)
var GleanMetricsRegistry.showClipboardSuggestions by booleanPreference("pref_key_show_clipboard_suggestions", true)
var GleanMetricsRegistry.shouldShowHistorySuggestions by booleanPreference("pref_key_search_browsing_history", true)
var GleanMetricsRegistry.showAllHistorySuggestions by booleanPreference("pref_key_show_all_history_suggestions", true)
var GleanMetricsRegistry.shouldShowBookmarkSuggestions by booleanPreference("pref_key_search_bookmarks", true)
