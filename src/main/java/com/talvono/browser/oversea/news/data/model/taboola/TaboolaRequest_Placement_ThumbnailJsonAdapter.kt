/*
 * Converts the two-integer Thumbnail object to and from JSON with Moshi. Both "width" and "height"
 * are required and non-null: a JSON null fails at its key, and a missing key fails after the
 * object ends. toJson writes width and then height.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TaboolaRequest_Placement_ThumbnailJsonAdapter(moshi: Moshi):
    JsonAdapter<TaboolaRequest.Placement.Thumbnail>() {
    val options: JsonReader.Options = JsonReader.Options.of("width",
        "height")

    /**
     * One primitive Int adapter serves both width and height.
     */
    val widthAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "width")

    override fun fromJson(reader: JsonReader): TaboolaRequest.Placement.Thumbnail {
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        // Keys may arrive in any order. A repeated key keeps its last value, and unknown keys are
        // skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    width = widthAdapter.fromJson(reader)
                    if (width == null) {
                        throw Util.unexpectedNull("width", "width", reader)
                    }
                }
                1 -> {
                    height = widthAdapter.fromJson(reader)
                    if (height == null) {
                        throw Util.unexpectedNull("height", "height", reader)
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
        // Example: {"width":300} throws missingProperty for height, because no default size is
        // applied.
        return TaboolaRequest.Placement.Thumbnail(
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TaboolaRequest.Placement.Thumbnail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        widthAdapter.toJson(writer, value.width)
        writer.name("height")
        widthAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TaboolaRequest.Placement.Thumbnail)"
    }
}
