/*
 * Reads and writes a Placement.Events object with two optional string fields, "available" and
 * "visible". It never throws for a missing or null field. Both simply stay null, and the Events
 * object is built once the JSON object closes.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Converts between the [TaboolaResponse.Placement.Events] object and json
 */
internal class TaboolaResponse_Placement_EventsJsonAdapter(moshi: Moshi) :
    JsonAdapter<TaboolaResponse.Placement.Events>() {

    // Properties
    private val options = JsonReader.Options.of("available", "visible")

    /**
     * The type is String?, so a JSON null read for either key is stored as null instead of being
     * rejected.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "available")

    /**
     * Converts from json to [TaboolaResponse.Placement.Events] object using Moshi.
     */
    override fun fromJson(reader: JsonReader): TaboolaResponse.Placement.Events? {
        reader.beginObject()

        var available: String? = null
        var visible: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No ?: check follows, so a null value and an absent key look the same to callers.
                0 -> available = stringAdapter.fromJson(reader)
                1 -> visible = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return TaboolaResponse.Placement.Events(
            available = available,
            visible = visible,
        )
    }

    /**
     * Converts from [TaboolaResponse.Placement.Events] object to json using Moshi.
     */
    override fun toJson(writer: JsonWriter, value: TaboolaResponse.Placement.Events?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are handed to the writer even when their value is null, which leaves that case
        // to the adapter and the writer settings.
        writer.name("available")
        stringAdapter.toJson(writer, value.available)
        writer.name("visible")
        stringAdapter.toJson(writer, value.visible)
        writer.endObject()
    }

    /**
     * The capacity 54 is the length of the appended text.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(TaboolaResponse.Placement.Events)")
    }
}
