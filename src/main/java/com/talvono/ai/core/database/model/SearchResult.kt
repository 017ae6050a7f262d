/*
 * Holds a search's source, its query and its result entries of title, link and snippet, all
 * converted to JSON through Moshi adapters.
 */
package com.talvono.ai.core.database.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SearchResult(
    val source: String,
    val query: String,
    val searchResults: List<Info>,
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Info(
        val title: String,
        val link: String,
        val snippet: String,
    )
}
