/*
 * Reads and writes AdWhiteListResponse as a JSON object through Moshi. code is required and data
 * is optional, with data handled by whatever adapter the Moshi instance supplies for AdWhiteList.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdWhiteListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdWhiteListResponse>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("code", "data")

    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    /**
     * Looked up once at construction and used to parse the nested object; a JSON null and an
     * absent data key both leave data null.
     */
    @JvmField
    val nullableAdWhiteListAdapter: JsonAdapter<AdWhiteList?> =
        moshi.adapter(AdWhiteList::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): AdWhiteListResponse {
        reader.beginObject()
        var code: Int? = null
        var data: AdWhiteList? = null
        while (reader.hasNext()) {
            // An unknown name yields -1 and is not consumed, hence the name skip before the value
            // skip.
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> data = nullableAdWhiteListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"data":{...}} with no code, the nested object is parsed in full before
        // missingProperty for code is thrown.
        return AdWhiteListResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdWhiteListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("data")
        nullableAdWhiteListAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(AdWhiteListResponse)") }
}
