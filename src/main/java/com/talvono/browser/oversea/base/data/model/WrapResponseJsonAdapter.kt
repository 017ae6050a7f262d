/*
 * Converts the single-field WrapResponse to and from a JSON object with one required string, body.
 * Unknown names are skipped when reading, and writing always emits only body.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.internal.Util

class WrapResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WrapResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("body")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "body"
    )

    override fun fromJson(reader: JsonReader): WrapResponse {
        var body: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only body maps to 0; every other name gives -1 and is skipped with its value, so
            // {"body":"x","extra":1} reads as body x.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit "body": null fails here rather than counting as absent.
                0 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "body", "body",
                    reader
                )
            }
        }
        reader.endObject()
        // An object without body, including {}, throws an error that names body.
        return WrapResponse(body = body ?: throw Util.missingProperty("body", "body", reader))
    }

    /**
     * Null values are rejected; wrap the adapter with nullSafe() to allow them.
     */
    override fun toJson(writer: JsonWriter2, value: WrapResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WrapResponse)"
    }

}
