/*
 * Handles WeatherInfo.DailyWeather.Condition, a JSON object with one required integer key,
 * "cnweatherid". DailyWeather uses it for both its day and its night entries. Unlike
 * WeatherInfo.Condition, it has no temperature key, and a "temperature" key inside it falls
 * through to the skip branch.
 */
package com.talvono.ai.core.database.model

import com.talvono.ai.core.database.model.WeatherInfo.DailyWeather.Condition

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class WeatherInfo_DailyWeather_ConditionJsonAdapter(moshi: Moshi) : JsonAdapter<Condition>() {
    internal val options: Options

    internal val intAdapter: JsonAdapter<Int>

    init {
        // The single name gives selectName two outcomes: 0 for cnweatherid, or -1 for any other
        // key.
        this.options = Options.of("cnweatherid")

        this.intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "cnweatherid")
    }

    override fun fromJson(reader: JsonReader): Condition {
        var cnweatherid: Int? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cnweatherid = intAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull("cnweatherid", "cnweatherid", reader)
                -1 -> {
                    // Skipping here lets a richer object such as
                    // {"cnweatherid":3,"temperature":18} parse without error, dropping the
                    // temperature.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no cnweatherid key, including {}, throws missingProperty instead of
        // returning a Condition.
        return Condition(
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
        writer.name("cnweatherid")
        intAdapter.toJson(writer, value.cnweatherid)

        writer.endObject()
    }

    /**
     * The capacity 56 is 21 for "GeneratedJsonAdapter(", 34 for
     * "WeatherInfo.DailyWeather.Condition" and 1 for ")".
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("WeatherInfo.DailyWeather.Condition").append(')')
    }
}
