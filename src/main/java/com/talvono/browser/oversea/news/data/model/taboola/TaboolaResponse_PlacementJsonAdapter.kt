/*
 * Reads and writes one Placement, made of three string fields, an item list and an events object.
 * The three strings share one string adapter, while the list and the events object go to adapters
 * that Moshi resolves when this adapter is built. fromJson fills one nullable local per key and
 * skips unknown keys. It builds the Placement only after the object closes, so all five fields are
 * required and none may be JSON null. toJson writes the same five keys in a fixed order.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Converts between the [TaboolaResponse.Placement] object and json
 */
internal class TaboolaResponse_PlacementJsonAdapter(moshi: Moshi) :
    JsonAdapter<TaboolaResponse.Placement>() {

    // Properties
    private val options = JsonReader.Options.of("name", "id", "ui", "list", "events")

    /**
     * One instance serves name, id and ui alike; the "name" label passed here does not limit it to
     * that field.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Each element of the list goes through the adapter Moshi finds for Placement.Item.
     */
    private val listAdapter: JsonAdapter<List<TaboolaResponse.Placement.Item>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            TaboolaResponse.Placement.Item::class.java,
        ),
        emptySet(),
        "list",
    )

    private val eventsAdapter: JsonAdapter<TaboolaResponse.Placement.Events> =
        moshi.adapter(TaboolaResponse.Placement.Events::class.java, emptySet(), "events")

    /**
     * Converts from json to [TaboolaResponse.Placement] object using Moshi.
     */
    override fun fromJson(reader: JsonReader): TaboolaResponse.Placement? {
        var name: String? = null
        var id: String? = null
        var ui: String? = null
        var list: List<TaboolaResponse.Placement.Item>? = null
        var events: TaboolaResponse.Placement.Events? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order in options: 0 name, 1 id, 2 ui, 3 list, 4 events, and -1
            // any other key.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                2 -> ui = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ui", "ui", reader)

                3 -> list = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "list", reader)

                4 -> events = eventsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("events", "events", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that holds only name, id and ui, for example, passes the loop but throws here
        // for the missing list.
        return TaboolaResponse.Placement(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            ui = ui ?: throw Util.missingProperty("ui", "ui", reader),
            list = list ?: throw Util.missingProperty("list", "list", reader),
            events = events ?: throw Util.missingProperty("events", "events", reader),
        )
    }

    /**
     * Converts from [TaboolaResponse.Placement] object to json using Moshi.
     */
    override fun toJson(writer: JsonWriter, value: TaboolaResponse.Placement?) {
        // Null is rejected before beginObject, so nothing partial is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("ui")
        stringAdapter.toJson(writer, value.ui)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.name("events")
        eventsAdapter.toJson(writer, value.events)
        writer.endObject()
    }

    /**
     * The capacity 47 matches the length of the appended text.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(TaboolaResponse.Placement)")
    }
}
