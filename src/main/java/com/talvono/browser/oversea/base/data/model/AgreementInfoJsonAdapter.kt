/*
 * Reads and writes AgreementInfo as a JSON object through Moshi. fromJson matches each of the six
 * names by its index in options and collects values in nullable locals. After endObject it
 * requires every property except updateTime to have been present. toJson writes all six names in
 * declaration order. Three adapters cover the six properties, and a single string adapter is
 * shared by four of them.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class AgreementInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AgreementInfo>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "updateTime", "agreementContent", "agreementUrl", "privacyUrl",
        "lang", "version"
    )

    /**
     * The Date format that is accepted and written depends entirely on the adapter the Moshi
     * instance returns for Date.
     */
    @JvmField
    val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "updateTime")

    /**
     * This one String adapter is reused for all four string properties.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "agreementContent")

    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

    override fun fromJson(reader: JsonReader): AgreementInfo {
        reader.beginObject()
        var version: Int? = null
        var updateTime: Date? = null
        var agreementContent: String? = null
        var agreementUrl: String? = null
        var privacyUrl: String? = null
        var lang: String? = null
        while (reader.hasNext()) {
            // Unknown names return -1 without being consumed, so skipName must come before
            // skipValue; known names map by position in options, so 5 means version.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An absent updateTime and a null updateTime both leave it null, unlike the other
                // five properties.
                0 -> updateTime = nullableDateAdapter.fromJson(reader)
                // An explicit JSON null for a required string fails here with unexpectedNull,
                // naming the property, before the rest of the object is read.
                1 -> agreementContent = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("agreementContent", "agreementContent", reader)
                2 -> agreementUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("agreementUrl", "agreementUrl", reader)
                3 -> privacyUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("privacyUrl", "privacyUrl", reader)
                4 -> lang = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lang", "lang", reader)
                5 -> version = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
            }
        }
        reader.endObject()
        // Absence checks run in argument order, so {"lang":"en","version":2} fails on
        // agreementContent first.
        return AgreementInfo(
            updateTime = updateTime,
            agreementContent = agreementContent
                ?: throw Util.missingProperty("agreementContent", "agreementContent", reader),
            agreementUrl = agreementUrl ?: throw Util.missingProperty("agreementUrl", "agreementUrl", reader),
            privacyUrl = privacyUrl ?: throw Util.missingProperty("privacyUrl", "privacyUrl", reader),
            lang = lang ?: throw Util.missingProperty("lang", "lang", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AgreementInfo?) {
        // Null input throws instead of writing JSON null; wrap the adapter with nullSafe() to
        // allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updateTime")
        nullableDateAdapter.toJson(writer, value_.updateTime)
        writer.name("agreementContent")
        stringAdapter.toJson(writer, value_.agreementContent)
        writer.name("agreementUrl")
        stringAdapter.toJson(writer, value_.agreementUrl)
        writer.name("privacyUrl")
        stringAdapter.toJson(writer, value_.privacyUrl)
        writer.name("lang")
        stringAdapter.toJson(writer, value_.lang)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(AgreementInfo)") }
}
