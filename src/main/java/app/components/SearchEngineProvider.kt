package app.components

import android.content.Context

/**
 * Provides the built-in search engines (bookmarks, tabs, history) of the search dialog; it keeps the
 * context their names and icons are read from.
 */
class SearchEngineProvider(@JvmField val context: Context)
