/*
 * Reads and writes StartupConfigResponse.TaboolaConfig.Key, a JSON object that holds two required
 * strings, apiKey and sourceId. fromJson scans the object once, keeps the last value seen for each
 * name and skips all others, then checks that both are present. toJson emits the two fields in the
 * same fixed order.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.internal.Util

class StartupConfigResponse_TaboolaConfig_KeyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartupConfigResponse.TaboolaConfig.Key>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "sourceId")
    /**
     * Shared by both fields; the "apiKey" argument only names the field for the adapter lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "apiKey"
    )

    override fun fromJson(reader: JsonReader): StartupConfigResponse.TaboolaConfig.Key {
        var apiKey: String? = null
        var sourceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName maps apiKey to 0 and sourceId to 1, matching the Options order; any other
            // name gives -1 and is skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "apiKey", "apiKey",
                    reader
                )

                1 -> sourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sourceId",
                    "sourceId", reader
                )
            }
        }
        reader.endObject()
        // A missing field throws an error that names it, and apiKey is reported first when both
        // are absent.
        return StartupConfigResponse.TaboolaConfig.Key(
            apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
            sourceId = sourceId
                ?: throw Util.missingProperty("sourceId", "sourceId", reader),
        )
    }

    /**
     * Passing null throws NullPointerException instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter2, value: StartupConfigResponse.TaboolaConfig.Key?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiKey")
        stringAdapter.toJson(writer, value.apiKey)
        writer.name("sourceId")
        stringAdapter.toJson(writer, value.sourceId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StartupConfigResponse.TaboolaConfig.Key)"
    }

}
