/*
 * Reads and writes an Item.Beacon with three required strings, onEvent, value and type, all
 * through one shared string adapter. fromJson collects each key into a local and skips unknown
 * keys. Only after the object closes does it check that all three were seen. toJson writes them
 * back in the same order.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converts between the [TaboolaResponse.Placement.Item.Beacon] object and json
 */
internal class TaboolaResponse_Placement_Item_BeaconJsonAdapter(moshi: Moshi) :
    JsonAdapter<TaboolaResponse.Placement.Item.Beacon>() {

    // Properties
    private val options = JsonReader.Options.of("onEvent", "value", "type")

    /**
     * This adapter is shared by all three fields; the "onEvent" label does not restrict it to that
     * field.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "onEvent")

    /**
     * Converts from json to [TaboolaResponse.Placement.Item.Beacon] object using Moshi.
     */
    override fun fromJson(reader: JsonReader): TaboolaResponse.Placement.Item.Beacon? {
        var onEvent: String? = null
        var value: String? = null
        var type: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // 0, 1 and 2 map to onEvent, value and type in the order of options. A JSON null for
            // any of them throws at once, while an absent key throws only at the end.
            when (reader.selectName(options)) {
                0 -> onEvent = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("onEvent", "onEvent", reader)

                1 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)

                2 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example, {"onEvent":"a","type":"b"} finishes the loop, then fails here because value
        // was never set.
        return TaboolaResponse.Placement.Item.Beacon(
            onEvent = onEvent ?: throw Util.missingProperty("onEvent", "onEvent", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    /**
     * Converts from [TaboolaResponse.Placement.Item.Beacon] object to json using Moshi.
     */
    override fun toJson(writer: JsonWriter, value: TaboolaResponse.Placement.Item.Beacon?) {
        // Null input is rejected before any output is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onEvent")
        stringAdapter.toJson(writer, value.onEvent)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * The capacity 59 is the length of the appended text.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(TaboolaResponse.Placement.Item.Beacon)")
    }
}
