/*
 * Maps a FeedConfig.Extra object with a single optional string id to and from JSON. Unknown names
 * are skipped, and an absent id or a JSON null id both leave the property null, so reading never
 * fails on missing data.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2

@Suppress("DEPRECATION")
class StartupConfigResponse_FeedConfig_ExtraJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartupConfigResponse.FeedConfig.Extra>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
    )

    /**
     * Declared as String? so a null from the adapter is kept instead of rejected, unlike the
     * required string fields in the other adapters.
     */
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): StartupConfigResponse.FeedConfig.Extra? {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} therefore yields Extra(null).
        return StartupConfigResponse.FeedConfig.Extra(
            id
        )
    }

    override fun toJson(writer: JsonWriter2, value_: StartupConfigResponse.FeedConfig.Extra?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(StartupConfigResponse.FeedConfig.Extra)"
}
