/*
 * Reads and writes a User object that holds a required "session" string and an optional "beacons"
 * array. The array goes to a list adapter that Moshi resolves for User.Beacon when this adapter is
 * built, so each element passes through that element's own adapter. session must be present and
 * non-null, while beacons may be absent or null and then stays null.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Converts between the [TaboolaResponse.User] object and json
 */
internal class TaboolaResponse_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<TaboolaResponse.User>() {

    // Properties
    private val options = JsonReader.Options.of("session", "beacons")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "session")

    /**
     * The adapter is declared nullable, so a JSON null array is kept rather than rejected.
     */
    private val listAdapter: JsonAdapter<List<TaboolaResponse.User.Beacon>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            TaboolaResponse.User.Beacon::class.java,
        ),
        emptySet(),
        "beacons",
    )

    /**
     * Converts from json to [TaboolaResponse.User] object using Moshi.
     */
    override fun fromJson(reader: JsonReader): TaboolaResponse.User? {
        reader.beginObject()

        var session: String? = null
        var beacons: List<TaboolaResponse.User.Beacon>? = null

        while (reader.hasNext()) {
            // 0 is session, 1 is beacons, and -1 is any other key, whose name and value are both
            // skipped.
            when (reader.selectName(options)) {
                0 -> session = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("session", "session", reader)

                1 -> beacons = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An input of {"beacons":[]} passes the loop and fails here because session was never
        // read.
        return TaboolaResponse.User(
            session = session ?: throw Util.missingProperty("session", "session", reader),
            beacons = beacons,
        )
    }

    /**
     * Converts from [TaboolaResponse.User] object to json using Moshi.
     */
    override fun toJson(writer: JsonWriter, value: TaboolaResponse.User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session")
        stringAdapter.toJson(writer, value.session)
        writer.name("beacons")
        // A null beacons list is still handed to the list adapter under its name.
        listAdapter.toJson(writer, value.beacons)
        writer.endObject()
    }

    /**
     * The capacity 42 is the length of the appended text.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(TaboolaResponse.User)")
    }
}
