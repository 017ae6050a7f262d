/*
 * Maps the consent part of the app section to and from JSON: gdprApplies is a required boolean and
 * daisyBit an optional string. fromJson skips unknown keys, and a repeated key overwrites the
 * earlier one.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.talvono.browser.oversea.news.data.model.taboola.TaboolaRequest.App.Consent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class TaboolaRequest_App_ConsentJsonAdapter(moshi: Moshi) : JsonAdapter<Consent>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "gdprApplies",
        "daisyBit",
    )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "gdprApplies")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "daisyBit")

    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(TaboolaRequest.App.Consent)") }

    override fun fromJson(reader: JsonReader): Consent {
        // Starts as null rather than false so that an absent key can be told apart from a false
        // value and reported by missingProperty.
        var gdprApplies: Boolean? = null
        var daisyBit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gdprApplies = booleanAdapter.fromJson(reader)
                    if (gdprApplies == null) {
                        throw unexpectedNull("gdprApplies", "gdprApplies", reader)
                    }
                }
                1 -> {
                    // No null check here: an explicit JSON null and an absent key both leave
                    // daisyBit null, which the constructor accepts.
                    daisyBit = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // gdprApplies is checked only at construction, after the whole object has been consumed
        // from the reader.
        return Consent(
            gdprApplies = gdprApplies ?: throw missingProperty("gdprApplies", "gdprApplies", reader),
            daisyBit = daisyBit,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Consent?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("gdprApplies")
        // Both keys are always written; daisyBit is handed to stringAdapter even when it is null.
        booleanAdapter.toJson(writer, value_.gdprApplies)
        writer.name("daisyBit")
        stringAdapter.toJson(writer, value_.daisyBit)
        writer.endObject()
    }
}
