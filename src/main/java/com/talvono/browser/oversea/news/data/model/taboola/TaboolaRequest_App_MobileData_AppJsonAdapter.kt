/*
 * Reads and writes the three-string App object with Moshi. fromJson walks the object's keys,
 * matches "id", "name" and "version" by their index in options, and builds the model only after
 * the whole object has been consumed. toJson writes the same three keys in a fixed order. Every
 * property is required and non-null, so a JSON null fails at its key, while an absent key fails
 * only once the object ends.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TaboolaRequest_App_MobileData_AppJsonAdapter(moshi: Moshi):
    JsonAdapter<TaboolaRequest.App.MobileData.App>() {

    /**
     * Indices 0, 1 and 2 here select the when branches in fromJson, so reordering this list
     * without reordering the branches would send values into the wrong properties.
     */
    val options = JsonReader.Options.of("id",
        "name",
        "version")

    /**
     * One String adapter serves all three properties. A JSON null comes back as null, and the
     * checks below turn that into an error.
     */
    val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): TaboolaRequest.App.MobileData.App {
        // Holds the "id" value and aName holds the "name" value. If a key is repeated, the later
        // value overwrites the earlier one.
        var name: String? = null
        var aName: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    aName = stringAdapter.fromJson(reader)
                    if (aName == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    version = stringAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
                -1 -> {
                    // selectName returns -1 for any key not in options. Both the name and its
                    // value are skipped so that unknown keys don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional: id, name, version. For {"id":"a","name":"b"} this call throws
        // missingProperty for version.
        return TaboolaRequest.App.MobileData.App(
            name ?: throw Util.missingProperty("id", "id", reader),
            aName ?: throw Util.missingProperty("name", "name", reader),
            version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    /**
     * Keys are written in a fixed order whatever their order was in the input. A null value throws
     * instead of writing JSON null unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TaboolaRequest.App.MobileData.App?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TaboolaRequest.App.MobileData.App)"
    }
}
