/*
 * Reads and writes StartupConfigResponse.TaboolaConfig as a JSON object with two required fields:
 * a nested key object and a string-to-string map of publisher ids. fromJson hands each value to an
 * adapter obtained from Moshi at construction and skips unknown names. It builds the object only
 * after the whole JSON object is consumed. toJson writes both fields in the same order.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StartupConfigResponse_TaboolaConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<StartupConfigResponse.TaboolaConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "publisherIds")
    /**
     * Resolved once here, so the nested object is parsed by whatever adapter Moshi holds for Key,
     * not inline.
     */
    private val keyAdapter: JsonAdapter<StartupConfigResponse.TaboolaConfig.Key> =
        moshi.adapter<StartupConfigResponse.TaboolaConfig.Key>(
            StartupConfigResponse.TaboolaConfig.Key::class.java, emptySet(), "key"
        )
    /**
     * Asks for a Map<String, String> adapter through a parameterized MutableMap type, because a
     * plain class literal cannot carry the key and value types.
     */
    private val publisherIdsAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(
            MutableMap::class.java, String::class.java,
            String::class.java
        ),
        emptySet(), "publisherIds"
    )

    override fun fromJson(reader: JsonReader): StartupConfigResponse.TaboolaConfig {
        var key: StartupConfigResponse.TaboolaConfig.Key? = null
        var publisherIds: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null for either field fails immediately; a later duplicate key
                // replaces the earlier value.
                0 -> key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "key", "key",
                    reader
                )

                1 -> publisherIds = publisherIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publisherIds", "publisherIds", reader
                )
            }
        }
        reader.endObject()
        // Neither field has a default, so an object holding only key throws an error that names
        // publisherIds.
        return StartupConfigResponse.TaboolaConfig(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            publisherIds = publisherIds
                ?: throw Util.missingProperty("publisherIds", "publisherIds", reader)
        )
    }

    /**
     * Null input is rejected; wrap the adapter with nullSafe() for optional values.
     */
    override fun toJson(writer: JsonWriter2, value: StartupConfigResponse.TaboolaConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        keyAdapter.toJson(writer, value.key)
        writer.name("publisherIds")
        publisherIdsAdapter.toJson(writer, value.publisherIds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StartupConfigResponse.TaboolaConfig)"
    }

}
