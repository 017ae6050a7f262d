/*
 * Converts the Source object, which holds three required strings "type", "id" and "url", to and
 * from JSON with Moshi. fromJson fills local variables by their index in options, rejects JSON
 * nulls immediately, and checks for absent keys only after endObject. toJson writes the three keys
 * in that order.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TaboolaRequest_SourceJsonAdapter(moshi: Moshi):
    JsonAdapter<TaboolaRequest.Source>() {

    val options: JsonReader.Options = JsonReader.Options.of("type",
        "id",
        "url")

    /**
     * Shared by all three properties, not only type.
     */
    val typeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): TaboolaRequest.Source {
        var type: String? = null
        var id: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options order: 0 is type, 1 is id and 2 is url. -1 means a key
            // outside that list.
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    id = typeAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> {
                    url = typeAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in argument order, so an object lacking both id and url
        // reports id.
        return TaboolaRequest.Source(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe(), and the output key order
     * is fixed.
     */
    override fun toJson(writer: JsonWriter, value: TaboolaRequest.Source?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("id")
        typeAdapter.toJson(writer, value.id)
        writer.name("url")
        typeAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TaboolaRequest.Source)"
    }
}
