/*
 * Reads and writes WeatherInfo.Hourly, an object whose one key "hourlyweathers" holds an array of
 * HourlyWeather entries. It mirrors the Daily adapter: the constructor obtains a
 * List<HourlyWeather> adapter from Moshi, and that adapter delegates each array element to the
 * HourlyWeather adapter. The JSON key is lowercase, but the property it fills is hourlyWeathers.
 * Unknown keys are skipped, and the array is required and may not be null.
 */
package com.talvono.ai.core.database.model

import com.talvono.ai.core.database.model.WeatherInfo.Hourly
import com.talvono.ai.core.database.model.WeatherInfo.HourlyWeather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class WeatherInfo_HourlyJsonAdapter(moshi: Moshi) : JsonAdapter<Hourly>() {
    internal val options: Options

    internal val listAdapter: JsonAdapter<List<HourlyWeather>>

    init {
        this.options = Options.of("hourlyweathers")

        // Building the generic List<HourlyWeather> type lets Moshi choose an element adapter;
        // without it the list elements could not be typed as HourlyWeather.
        val type2 = Types.newParameterizedType(
            List::class.java,
            HourlyWeather::class.java
        )
        this.listAdapter = moshi.adapter(type2, emptySet(), "hourlyWeathers")
    }

    override fun fromJson(reader: JsonReader): Hourly {
        var hourlyWeathers: List<HourlyWeather>? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, the later array replaces the earlier one rather than being
                // appended to it.
                0 -> hourlyWeathers = listAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "hourlyWeathers", "hourlyweathers", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array passes and gives an empty list; only a missing key fails here.
        return Hourly(
            hourlyWeathers = hourlyWeathers ?: throw Util.missingProperty(
                "hourlyWeathers", "hourlyweathers", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: Hourly?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hourlyweathers")
        listAdapter.toJson(writer, value.hourlyWeathers)

        writer.endObject()
    }

    /**
     * The capacity 40 is 21 for "GeneratedJsonAdapter(", 18 for "WeatherInfo.Hourly" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("WeatherInfo.Hourly").append(')')
    }
}
