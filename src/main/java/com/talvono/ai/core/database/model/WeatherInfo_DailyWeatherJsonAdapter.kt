/*
 * Maps WeatherInfo.DailyWeather to and from a JSON object with five required keys: a Long
 * "publictime", Int "maxtemp" and "mintemp", and two nested condition objects for day and night.
 * The constructor fetches three delegate adapters from Moshi. One Int adapter serves both
 * temperatures, and one Condition adapter serves both the day and night objects. fromJson collects
 * each key into a nullable local in any order, ignores unlisted keys, and builds the object only
 * after all five are seen. toJson emits the keys in the same order as the options table.
 */
package com.talvono.ai.core.database.model

import com.talvono.ai.core.database.model.WeatherInfo.DailyWeather
import com.talvono.ai.core.database.model.WeatherInfo.DailyWeather.Condition

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class WeatherInfo_DailyWeatherJsonAdapter(moshi: Moshi) : JsonAdapter<DailyWeather>() {
    internal val options: Options

    internal val longAdapter: JsonAdapter<Long>

    internal val intAdapter: JsonAdapter<Int>

    internal val conditionAdapter: JsonAdapter<Condition>

    init {
        // Indices 0 to 4 follow this order and must match the when branches below; the day and
        // night keys keep camel case, unlike the lowercase temperature keys.
        this.options =
            Options.of("publictime", "maxtemp", "mintemp", "conditionDay", "conditionNight")

        this.longAdapter = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "publictime")
        // The "maxtemp" label is only the name passed to Moshi for this lookup; the same adapter
        // instance also reads and writes mintemp.
        this.intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "maxtemp")
        // Condition here is the DailyWeather.Condition import, which carries only cnweatherid, not
        // the WeatherInfo.Condition that also has a temperature.
        this.conditionAdapter = moshi.adapter(
            Condition::class.java,
            emptySet(),
            "conditionDay"
        )
    }

    override fun fromJson(reader: JsonReader): DailyWeather {
        var publictime: Long? = null
        var maxtemp: Int? = null
        var mintemp: Int? = null
        var conditionDay: Condition? = null
        var conditionNight: Condition? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // publictime goes through the Long adapter, so values too large for an Int are
                // accepted here.
                0 -> publictime = longAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull("publictime", "publictime", reader)
                1 -> maxtemp = intAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull("maxtemp", "maxtemp", reader)
                2 -> mintemp = intAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull("mintemp", "mintemp", reader)
                // The nested object is read fully by the delegate before the loop asks for the
                // next key, so the reader stays at this object's level.
                3 -> conditionDay = conditionAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull("conditionDay", "conditionDay", reader)
                4 -> conditionNight = conditionAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "conditionNight", "conditionNight", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each of the five fields is checked in argument order, so when several keys are missing
        // the first one reported is publictime, then maxtemp, and so on.
        return DailyWeather(
            publictime = publictime ?: throw Util.missingProperty(
                "publictime", "publictime", reader
            ),
            maxtemp = maxtemp ?: throw Util.missingProperty("maxtemp", "maxtemp", reader),
            mintemp = mintemp ?: throw Util.missingProperty("mintemp", "mintemp", reader),
            conditionDay = conditionDay ?: throw Util.missingProperty(
                "conditionDay", "conditionDay", reader
            ),
            conditionNight = conditionNight ?: throw Util.missingProperty(
                "conditionNight", "conditionNight", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: DailyWeather?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publictime")
        longAdapter.toJson(writer, value.publictime)

        writer.name("maxtemp")
        intAdapter.toJson(writer, value.maxtemp)

        writer.name("mintemp")
        intAdapter.toJson(writer, value.mintemp)

        writer.name("conditionDay")
        conditionAdapter.toJson(writer, value.conditionDay)

        writer.name("conditionNight")
        conditionAdapter.toJson(writer, value.conditionNight)

        writer.endObject()
    }

    /**
     * The capacity 46 is 21 for "GeneratedJsonAdapter(", 24 for "WeatherInfo.DailyWeather" and 1
     * for ")".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("WeatherInfo.DailyWeather").append(')')
    }
}
