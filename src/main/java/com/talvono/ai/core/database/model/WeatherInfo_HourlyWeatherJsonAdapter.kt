/*
 * Maps WeatherInfo.HourlyWeather to a JSON object with a Long "date", an Int "cnweatherid" and an
 * Int "temp". A Long adapter and an Int adapter are fetched once in the constructor, and the Int
 * adapter is shared by the two integer fields. The JSON key "temp" fills the Kotlin property
 * temperature, so reading and writing must both use the short key. All three keys are required,
 * and any other key is skipped.
 */
package com.talvono.ai.core.database.model

import com.talvono.ai.core.database.model.WeatherInfo.HourlyWeather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class WeatherInfo_HourlyWeatherJsonAdapter(moshi: Moshi) : JsonAdapter<HourlyWeather>() {
    internal val options: Options

    internal val longAdapter: JsonAdapter<Long>

    internal val intAdapter: JsonAdapter<Int>

    init {
        // Order gives the selectName results: 0 for date, 1 for cnweatherid, 2 for temp.
        this.options = Options.of("date", "cnweatherid", "temp")

        this.longAdapter = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "date")
        // Named for cnweatherid but also used for temp, both when reading and when writing.
        this.intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "cnweatherid")
    }

    override fun fromJson(reader: JsonReader): HourlyWeather {
        var date: Long? = null
        var cnweatherid: Int? = null
        var temperature: Int? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = longAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)
                1 -> cnweatherid = intAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull("cnweatherid", "cnweatherid", reader)
                // Errors for this field name both the property temperature and the JSON key temp,
                // e.g. a JSON null reports temperature with path key temp.
                2 -> temperature = intAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "temperature", "temp", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is enforced only after endObject, so {"date":1,"cnweatherid":2} reaches this
        // point and then fails on temperature.
        return HourlyWeather(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            cnweatherid = cnweatherid ?: throw Util.missingProperty(
                "cnweatherid", "cnweatherid", reader
            ),
            temperature = temperature ?: throw Util.missingProperty(
                "temperature", "temp", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: HourlyWeather?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        longAdapter.toJson(writer, value.date)

        writer.name("cnweatherid")
        intAdapter.toJson(writer, value.cnweatherid)

        // Writing uses "temp" rather than the property name, so output read back through fromJson
        // round-trips.
        writer.name("temp")
        intAdapter.toJson(writer, value.temperature)

        writer.endObject()
    }

    /**
     * The capacity 47 is 21 for "GeneratedJsonAdapter(", 25 for "WeatherInfo.HourlyWeather" and 1
     * for ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("WeatherInfo.HourlyWeather").append(')')
    }
}
