/*
 * Reads and writes a User.Beacon made of two required strings, "value" and "type", using a single
 * shared string adapter. Unknown keys are skipped. A JSON null throws as soon as it is read, while
 * a missing key throws only after the object closes.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converts between the [TaboolaResponse.User.Beacon] object and json
 */
internal class TaboolaResponse_User_BeaconJsonAdapter(moshi: Moshi) :
    JsonAdapter<TaboolaResponse.User.Beacon>() {

    // Properties
    private val options = JsonReader.Options.of("value", "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    /**
     * Converts from json to [TaboolaResponse.User.Beacon] object using Moshi.
     */
    override fun fromJson(reader: JsonReader): TaboolaResponse.User.Beacon? {
        var value: String? = null
        var type: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives 0 for "value" and 1 for "type", matching the order of options; a
            // repeated key keeps the last value read.
            when (reader.selectName(options)) {
                0 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)

                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // With {"type":"t"} the loop ends normally, and the missing value key throws here.
        return TaboolaResponse.User.Beacon(
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    /**
     * Converts from [TaboolaResponse.User.Beacon] object to json using Moshi.
     */
    override fun toJson(writer: JsonWriter, value: TaboolaResponse.User.Beacon?) {
        // Null input is rejected before beginObject, so the writer gets no partial object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * The capacity 49 is the length of the appended text.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(TaboolaResponse.User.Beacon)")
    }
}
