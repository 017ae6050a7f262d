/*
 * Reads and writes AgreementInfoResponse JSON by hand with Moshi's streaming reader and writer.
 * One options table matches the three field names, and the nested agreement goes to the
 * AgreementInfo adapter that the given Moshi supplies. A field that is absent keeps the class's
 * default (0, null or null).
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AgreementInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AgreementInfoResponse>() {
    /**
     * fromJson switches on these indexes (code 0, message 1, data 2), so reordering the names
     * would read values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")
    private val agreementInfoAdapter: JsonAdapter<AgreementInfo?> = moshi.adapter(AgreementInfo::class.java)

    override fun fromJson(reader: JsonReader): AgreementInfoResponse {
        var code = 0
        var message: String? = null
        var data: AgreementInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = reader.nextInt()
                // Peeking first lets a JSON null be consumed with nextNull, because nextString
                // would throw on it.
                1 -> message = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                2 -> data = agreementInfoAdapter.fromJson(reader)
                else -> {
                    // selectName gave -1 for a name not in options, so that name and its whole
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AgreementInfoResponse(code, message, data)
    }

    override fun toJson(writer: JsonWriter, value: AgreementInfoResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("code").value(value.code)
        writer.name("message").value(value.message)
        writer.name("data")
        agreementInfoAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AgreementInfoResponse)"
}
