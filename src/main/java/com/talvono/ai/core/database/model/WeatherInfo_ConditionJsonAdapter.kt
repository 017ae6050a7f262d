/*
 * Converts WeatherInfo.Condition to and from a JSON object with two integer keys, "temperature"
 * and "cnweatherid". The constructor builds the key table once and asks Moshi once for an Int
 * adapter, which both fields share when reading and writing. fromJson accepts the keys in any
 * order and keeps the last value if a key repeats. It skips keys it does not know, and only after
 * endObject does it check that both keys were present. toJson writes both keys in a fixed order
 * and throws on a null Condition.
 */
package com.talvono.ai.core.database.model

import com.talvono.ai.core.database.model.WeatherInfo.Condition

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class WeatherInfo_ConditionJsonAdapter(moshi: Moshi) : JsonAdapter<Condition>() {
    internal val options: Options

    internal val intAdapter: JsonAdapter<Int>

    init {
        // selectName returns a name's position in this list, so branch 0 is temperature and branch
        // 1 is cnweatherid; reordering the names means renumbering the when branches.
        this.options = Options.of("temperature", "cnweatherid")

        this.intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "temperature")
    }

    override fun fromJson(reader: JsonReader): Condition {
        var temperature: Int? = null
        var cnweatherid: Int? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> temperature = intAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull("temperature", "temperature", reader)
                1 -> cnweatherid = intAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull("cnweatherid", "cnweatherid", reader)
                -1 -> {
                    // Branch -1 means a key not in options; the name and then its value must both
                    // be skipped to stay aligned, so {"temperature":20,"unit":"C","cnweatherid":1}
                    // still yields temperature 20 and cnweatherid 1.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, after the whole object is consumed, so {"temperature":20}
        // fails with missingProperty for cnweatherid instead of building a partial Condition.
        return Condition(
            temperature = temperature ?: throw Util.missingProperty(
                "temperature",
                "temperature",
                reader
            ),
            cnweatherid = cnweatherid ?: throw Util.missingProperty(
                "cnweatherid",
                "cnweatherid",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: Condition?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("temperature")
        intAdapter.toJson(writer, value.temperature)

        writer.name("cnweatherid")
        intAdapter.toJson(writer, value.cnweatherid)

        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length built: 21 for "GeneratedJsonAdapter(", 21 for
     * "WeatherInfo.Condition" and 1 for ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("WeatherInfo.Condition").append(')')
    }
}
