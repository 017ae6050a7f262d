/*
 * Reads and writes AdConfigResponse as a JSON object through Moshi. Adapters are looked up once in
 * the constructor. fromJson matches each name against options, keeps values in locals and builds
 * the object once the JSON object closes. toJson writes code, data and productClick in that order.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigResponse>() {
    /**
     * The order of names here fixes the indices that the when branches in fromJson match, so
     * reordering one means reordering the other.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("code", "data", "productClick")

    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    @JvmField
    val listOfAdConfigAdapter: JsonAdapter<List<AdConfig>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdConfig::class.java), emptySet(), "data")

    @JvmField
    val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "productClick")

    override fun fromJson(reader: JsonReader): AdConfigResponse {
        reader.beginObject()
        var code: Int? = null
        var data: List<AdConfig>? = null
        var productClick: Int? = null
        while (reader.hasNext()) {
            // selectName returns the options index of the next name, or -1 without consuming an
            // unknown name, which is why that branch skips the name and then its value.
            when (reader.selectName(options)) {
                // A JSON null for code fails at once, while an absent code fails only after the
                // loop; a repeated key overwrites the earlier value.
                0 -> code = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> data = listOfAdConfigAdapter.fromJson(reader)
                2 -> productClick = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdConfigResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            data = data,
            productClick = productClick
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdConfigResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("data")
        listOfAdConfigAdapter.toJson(writer, value_.data)
        writer.name("productClick")
        nullableIntAdapter.toJson(writer, value_.productClick)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(AdConfigResponse)") }
}
