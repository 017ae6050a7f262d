/*
 * Converts SearchResult to and from a JSON object with three required properties. One String
 * adapter handles source and query, and a List adapter handles the SearchResult.Info entries.
 * Reading skips unknown names. It fails on any required property that is null or absent. Writing
 * always emits source, query and searchResults in that order.
 */
package com.talvono.ai.core.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("source", "query", "searchResults")
    /**
     * A single adapter serves both source and query.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "source")
    private val searchResultsAdapter: JsonAdapter<List<SearchResult.Info>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SearchResult.Info::class.java),
            emptySet(),
            "searchResults",
        )

    override fun fromJson(reader: JsonReader): SearchResult {
        var source: String? = null
        var query: String? = null
        var searchResults: List<SearchResult.Info>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 2 follow the order of names in options, and -1 stands for any other
            // name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for any of the three fails here with unexpectedNull, and a
                // repeated name overwrites the earlier value.
                0 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                1 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query", reader)
                2 ->
                    searchResults =
                        searchResultsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("searchResults", "searchResults", reader)
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so a missing property is reported once the
        // whole object has been consumed.
        return SearchResult(
            source = source ?: throw Util.missingProperty("source", "source", reader),
            query = query ?: throw Util.missingProperty("query", "query", reader),
            searchResults =
                searchResults ?: throw Util.missingProperty("searchResults", "searchResults", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SearchResult?,
    ) {
        // The adapter is non-null, so callers with a nullable value must wrap it with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("searchResults")
        searchResultsAdapter.toJson(writer, value.searchResults)
        writer.endObject()
    }

    /**
     * Capacity 34 matches the length of GeneratedJsonAdapter(SearchResult).
     */
    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("SearchResult").append(')')
        }
}
