/*
 * Converts a Promotion between JSON and Kotlin and requires all five members: four strings read
 * through one shared string adapter and an integer type read through a primitive Int adapter.
 * fromJson loops over the object, matching names by their position in the options table and
 * skipping anything else, then builds the Promotion only if every local was filled. A JSON null
 * for any member fails at once, while an absent member fails only after the whole object has been
 * consumed.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.internal.Util

class StartupConfigResponse_PromotionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartupConfigResponse.Promotion>() {
    /**
     * The index of each name here selects the branch in fromJson, so reordering this list without
     * reordering the branches would assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "schema",
        "imageUrl",
        "type",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Built for the primitive Int type and kept apart from the string adapter used for the other
     * four members.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "type"
    )

    override fun fromJson(reader: JsonReader): StartupConfigResponse.Promotion? {
        var id: String? = null
        var title: String? = null
        var schema: String? = null
        var imageUrl: String? = null
        // Nullable only to mark "not yet read"; a decoded 0 is a real value, so absence cannot be
        // signalled by the number itself.
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                }
                2 -> {
                    schema = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "schema",
                        "schema",
                        reader
                    )
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageUrl",
                        "imageUrl",
                        reader
                    )
                }
                4 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object missing both title and type reports title
        // first.
        return StartupConfigResponse.Promotion(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            schema = schema ?: throw Util.missingProperty("schema", "schema", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty(
                "imageUrl",
                "imageUrl",
                reader
            ),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter2, value_: StartupConfigResponse.Promotion?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Names are written in the same order as the options table, and every member is always
        // present since none can be null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("schema")
        stringAdapter.toJson(writer, value_.schema)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StartupConfigResponse.Promotion)"
}
