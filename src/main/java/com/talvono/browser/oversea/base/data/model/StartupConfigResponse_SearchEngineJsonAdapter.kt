/*
 * Maps a SearchEngine, which has five required string members, to and from JSON through a single
 * string adapter shared by all of them. fromJson matches each name against the options table by
 * index, skips unknown names together with their values, and keeps the last value when a name
 * repeats. After the object closes, any member still null raises a missing-property error, and the
 * first absent member in constructor order is the one reported. toJson writes all five names in
 * table order.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.internal.Util

class StartupConfigResponse_SearchEngineJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartupConfigResponse.SearchEngine>() {
    /**
     * The order here fixes the selectName index used by each branch below, from 0 for id through 4
     * for suggestUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "icon",
        "url",
        "suggestUrl",
    )

    /**
     * All five members are plain non-null strings, so this one adapter reads and writes each of
     * them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): StartupConfigResponse.SearchEngine? {
        var id: String? = null
        var name: String? = null
        var icon: String? = null
        var url: String? = null
        var suggestUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A member that is present but null is reported at once as an unexpected null,
                    // before any later member is read.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                2 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "icon",
                        "icon",
                        reader
                    )
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url",
                        "url",
                        reader
                    )
                }
                4 -> {
                    suggestUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "suggestUrl",
                        "suggestUrl",
                        reader
                    )
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value must be skipped to keep the reader positioned at the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"id":"x","name":"y","icon":"i","url":"u"} gets through the loop but fails
        // here on suggestUrl.
        return StartupConfigResponse.SearchEngine(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            suggestUrl = suggestUrl ?: throw Util.missingProperty(
                "suggestUrl",
                "suggestUrl",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter2, value_: StartupConfigResponse.SearchEngine?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("suggestUrl")
        stringAdapter.toJson(writer, value_.suggestUrl)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(StartupConfigResponse.SearchEngine)"
}
