/*
 * Reads and writes an Item.Thumbnail: a required "url" string plus optional integer "width" and
 * "height". Only url is checked for null or absence. The two sizes are kept as nullable boxed
 * integers, so a thumbnail without dimensions still parses.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converts between the [TaboolaResponse.Placement.Item.Thumbnail] object and json
 */
internal class TaboolaResponse_Placement_Item_ThumbnailJsonAdapter(moshi: Moshi) :
    JsonAdapter<TaboolaResponse.Placement.Item.Thumbnail>() {

    // Properties
    private val options = JsonReader.Options.of("url", "width", "height")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so the result can hold null,
     * which the primitive int adapter could not.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    /**
     * Converts from json to [TaboolaResponse.Placement.Item.Thumbnail] object using Moshi.
     */
    override fun fromJson(reader: JsonReader): TaboolaResponse.Placement.Item.Thumbnail? {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // 0 is url, 1 width, 2 height, and -1 any other key; a later repeat of a key replaces
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)

                // Width and height accept null and may be absent, so {"url":"u","height":90}
                // yields width null and height 90.
                1 -> width = integerAdapter.fromJson(reader)

                2 -> height = integerAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Only url is required here, so a missing url throws even if both sizes were read.
        return TaboolaResponse.Placement.Item.Thumbnail(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            width = width,
            height = height,
        )
    }

    /**
     * Converts from [TaboolaResponse.Placement.Item.Thumbnail] object to json using Moshi.
     */
    override fun toJson(writer: JsonWriter, value: TaboolaResponse.Placement.Item.Thumbnail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("width")
        // Null sizes are still passed to the adapter together with their names.
        integerAdapter.toJson(writer, value.width)
        writer.name("height")
        integerAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    /**
     * The capacity 62 is the length of the appended text.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(TaboolaResponse.Placement.Item.Thumbnail)")
    }
}
