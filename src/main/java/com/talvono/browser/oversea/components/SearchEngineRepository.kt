package com.talvono.browser.oversea.components

import android.content.Context

/**
 * The user's choice of search engine, kept in the private "search_engine" preferences.
 */
class SearchEngineRepository(context: Context) {

    data class UserChoice(val id: String, val name: String?)

    private val preferences = context.getSharedPreferences("search_engine", Context.MODE_PRIVATE)

    /** The saved choice, or null while the user has chosen none. */
    fun getUserChoice(): UserChoice? {
        val id = preferences.getString(KEY_ID, null) ?: return null
        return UserChoice(id, preferences.getString(KEY_NAME, null))
    }

    fun updateSelectedSearchEngine(id: String, name: String?) {
        preferences.edit().putString(KEY_ID, id).putString(KEY_NAME, name).apply()
    }

    private companion object {
        const val KEY_ID = "selected_search_engine_id"
        const val KEY_NAME = "selected_search_engine_name"
    }
}
