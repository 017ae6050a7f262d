/*
 * Reads and writes a TaboolaResponse as a JSON object with a "user" object and a "placements"
 * array. Both nested values go to adapters that Moshi resolves once in the constructor, so one
 * parse descends through the User and Placement adapters. Keys other than these two are skipped,
 * and both keys must be present and non-null.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Converts between the [TaboolaResponse] object and json
 */
internal class TaboolaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaboolaResponse>() {

    // Properties
    private val options = JsonReader.Options.of("user", "placements")
    private val userAdapter: JsonAdapter<TaboolaResponse.User> =
        moshi.adapter(TaboolaResponse.User::class.java, emptySet(), "user")
    /**
     * The lookup uses a parameterized MutableList of Placement, so one adapter reads and writes
     * the whole array.
     */
    private val placementsAdapter: JsonAdapter<List<TaboolaResponse.Placement>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            TaboolaResponse.Placement::class.java,
        ),
        emptySet(),
        "placements",
    )

    /**
     * Converts from json to [TaboolaResponse] object using Moshi.
     */
    override fun fromJson(reader: JsonReader): TaboolaResponse? {
        var user: TaboolaResponse.User? = null
        var placements: List<TaboolaResponse.Placement>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "user", 1 for "placements" and -1 for any other key; a
            // repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> user = userAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("user", "user", reader)
                1 -> placements = placementsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("placements", "placements", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so an input such as {"user":{...}} passes the
        // loop and fails here because placements was never set.
        return TaboolaResponse(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            placements = placements ?: throw Util.missingProperty("placements", "placements", reader),
        )
    }

    /**
     * Converts from [TaboolaResponse] object to json using Moshi.
     */
    override fun toJson(writer: JsonWriter, value: TaboolaResponse?) {
        // Null is rejected before beginObject, so no partial object reaches the writer.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("placements")
        placementsAdapter.toJson(writer, value.placements)
        writer.endObject()
    }

    /**
     * The capacity 37 is the length of the appended text, so the buffer never grows.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(TaboolaResponse)")
    }
}
