/*
 * Reads and writes a FeedConfig, an object whose single required member list holds Item entries
 * decoded by the Item adapter that Moshi supplies. fromJson scans the object, skipping unknown
 * names, and then insists that list was both present and non-null before constructing the result.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class StartupConfigResponse_FeedConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartupConfigResponse.FeedConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "list",
    )

    private val listAdapter: JsonAdapter<List<StartupConfigResponse.FeedConfig.Item>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            StartupConfigResponse.FeedConfig.Item::class.java
        ),
        emptySet(),
        "list"
    )

    override fun fromJson(reader: JsonReader): StartupConfigResponse.FeedConfig? {
        var list: List<StartupConfigResponse.FeedConfig.Item>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "list": null fails here with an unexpected-null error, which
                    // differs from the missing-property error thrown after the loop when the name
                    // never appears.
                    list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list",
                        "list",
                        reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"other":1} reaches this point with list still null and fails, while
        // {"list":[]} succeeds with an empty list.
        return StartupConfigResponse.FeedConfig(
            list ?: throw Util.missingProperty(
                "list",
                "list",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter2, value_: StartupConfigResponse.FeedConfig?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StartupConfigResponse.FeedConfig)"
}
