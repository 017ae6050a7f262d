/*
 * Reads and writes a KV pair whose key and value are both required, non-null strings. fromJson
 * fills two locals while skipping unrecognized names, then rejects either one being absent once
 * the object ends; a JSON null for either is rejected as soon as it is read.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.internal.Util

class StartupConfigResponse_KVJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartupConfigResponse.KV>() {
    /**
     * Index 0 is key and index 1 is value; the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    /**
     * Shared by key and value, which have the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "key"
    )

    override fun fromJson(reader: JsonReader): StartupConfigResponse.KV? {
        var key: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "key",
                        "key",
                        reader
                    )
                }
                1 -> {
                    value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__",
                        "value",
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
        // For example {"key":"a"} ends the loop with value_ still null, so the missing-property
        // error for value is thrown and no KV is built.
        return StartupConfigResponse.KV(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    /**
     * The parameter named value_ is the whole KV, so value_.value is its value property, not the
     * pair itself.
     */
    override fun toJson(writer: JsonWriter2, value_: StartupConfigResponse.KV?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StartupConfigResponse.KV)"
}
