/*
 * Converts SearchResult.Info to and from a JSON object whose title, link and snippet are all
 * required strings, read and written through one shared String adapter. Unknown names are skipped,
 * an explicit null fails at once, and a missing name fails once the object closes. Writing emits
 * the three names in the same fixed order.
 */
package com.talvono.ai.core.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SearchResult_InfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchResult.Info>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "link", "snippet")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): SearchResult.Info {
        var title: String? = null
        var link: String? = null
        var snippet: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // title, link and snippet map to 0, 1 and 2 by their position in options, and any
            // other name maps to -1 and is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                2 -> snippet = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("snippet", "snippet", reader)
            }
        }
        reader.endObject()
        // Example: {"title":"a","link":"b"} reads without error, but this step throws
        // missingProperty for snippet.
        return SearchResult.Info(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            link = link ?: throw Util.missingProperty("link", "link", reader),
            snippet = snippet ?: throw Util.missingProperty("snippet", "snippet", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SearchResult.Info?,
    ) {
        // A null value is rejected; wrap the adapter with nullSafe to allow one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("snippet")
        stringAdapter.toJson(writer, value.snippet)
        writer.endObject()
    }

    /**
     * Capacity 39 is the length of GeneratedJsonAdapter(SearchResult.Info).
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("SearchResult.Info").append(')')
        }
}
