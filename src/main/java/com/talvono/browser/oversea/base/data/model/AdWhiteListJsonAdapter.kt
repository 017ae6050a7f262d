/*
 * Reads and writes AdWhiteList as a JSON object through Moshi, with whiteList as its single
 * required property; any other names are skipped while reading.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdWhiteListJsonAdapter(moshi: Moshi) : JsonAdapter<AdWhiteList>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("whiteList")

    @JvmField
    val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "whiteList")

    override fun fromJson(reader: JsonReader): AdWhiteList {
        reader.beginObject()
        var whiteList: List<String>? = null
        while (reader.hasNext()) {
            // An unknown name yields -1 and is not consumed, so that branch skips the name before
            // skipping the value.
            when (reader.selectName(options)) {
                // An explicit null list throws here, but an empty array is accepted and gives an
                // empty list.
                0 -> whiteList = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("whiteList", "whiteList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point without a whiteList key throws, so {} is rejected while
        // {"whiteList":[]} is accepted.
        return AdWhiteList(
            whiteList = whiteList ?: throw Util.missingProperty("whiteList", "whiteList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdWhiteList?) {
        // Null input throws rather than writing JSON null; callers that need null wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("whiteList")
        listOfStringAdapter.toJson(writer, value_.whiteList)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(AdWhiteList)") }
}
