/*
 * Reads and writes WeatherInfo.Daily as a JSON object whose single key "dailyweathers" holds an
 * array of DailyWeather objects. The list adapter, obtained from Moshi in the constructor, handles
 * the array and hands each element to whatever adapter Moshi supplies for DailyWeather. The JSON
 * key is all lowercase while the Kotlin property is dailyWeathers, so error messages name both.
 * Unknown keys are skipped, and a missing or null array makes fromJson throw.
 */
package com.talvono.ai.core.database.model

import com.talvono.ai.core.database.model.WeatherInfo.Daily
import com.talvono.ai.core.database.model.WeatherInfo.DailyWeather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class WeatherInfo_DailyJsonAdapter(moshi: Moshi) : JsonAdapter<Daily>() {
    internal val options: Options

    internal val listAdapter: JsonAdapter<List<DailyWeather>>

    init {
        this.options = Options.of("dailyweathers")

        // The parameterized type keeps the element type, so Moshi returns a List<DailyWeather>
        // adapter; passing only List::class.java would lose the DailyWeather element type.
        val type2 = Types.newParameterizedType(
            List::class.java,
            DailyWeather::class.java
        )
        this.listAdapter = moshi.adapter(type2, emptySet(), "dailyWeathers")
    }

    override fun fromJson(reader: JsonReader): Daily {
        var dailyWeathers: List<DailyWeather>? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array [] is accepted and gives an empty list; only a null result is
                // rejected here.
                0 -> dailyWeathers = listAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "dailyWeathers", "dailyweathers", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The array must appear at least once; {} throws missingProperty reporting dailyWeathers
        // with JSON name dailyweathers.
        return Daily(
            dailyWeathers = dailyWeathers ?: throw Util.missingProperty(
                "dailyWeathers", "dailyweathers", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: Daily?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dailyweathers")
        listAdapter.toJson(writer, value.dailyWeathers)

        writer.endObject()
    }

    /**
     * The capacity 39 is 21 for "GeneratedJsonAdapter(", 17 for "WeatherInfo.Daily" and 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("WeatherInfo.Daily").append(')')
    }
}
