/*
 * Reads and writes WeatherInfo.WeatherInfoData, the object that groups the current condition, the
 * city, the daily forecast and the hourly forecast. Each of its four keys is handed whole to the
 * adapter Moshi supplies for that type. Through the Daily and Hourly adapters, these reach the
 * per-day and per-hour entries. fromJson accepts the keys in any order, skips unknown ones and
 * throws if any of the four is missing or null. toJson writes them as condition, city, dailys,
 * hourlys.
 */
package com.talvono.ai.core.database.model

import com.talvono.ai.core.database.model.WeatherInfo.City
import com.talvono.ai.core.database.model.WeatherInfo.Condition
import com.talvono.ai.core.database.model.WeatherInfo.Daily
import com.talvono.ai.core.database.model.WeatherInfo.Hourly
import com.talvono.ai.core.database.model.WeatherInfo.WeatherInfoData

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class WeatherInfo_WeatherInfoDataJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherInfoData>() {
    internal val options: Options

    internal val conditionAdapter: JsonAdapter<Condition>

    internal val cityAdapter: JsonAdapter<City>

    internal val dailyAdapter: JsonAdapter<Daily>

    internal val hourlyAdapter: JsonAdapter<Hourly>

    init {
        // Branch indices follow this order; the keys "dailys" and "hourlys" each map to a single
        // Daily or Hourly wrapper object, not to an array.
        this.options = Options.of("condition", "city", "dailys", "hourlys")

        // This Condition is WeatherInfo.Condition, which holds temperature and cnweatherid, unlike
        // the day and night conditions inside DailyWeather.
        this.conditionAdapter =
            moshi.adapter(Condition::class.java, emptySet(), "condition")
        this.cityAdapter = moshi.adapter(City::class.java, emptySet(), "city")
        // The JSON under "dailys" must itself be an object holding "dailyweathers", so the
        // forecast array sits two levels below this one.
        this.dailyAdapter = moshi.adapter(Daily::class.java, emptySet(), "dailys")
        this.hourlyAdapter = moshi.adapter(Hourly::class.java, emptySet(), "hourlys")
    }

    override fun fromJson(reader: JsonReader): WeatherInfoData {
        var condition: Condition? = null
        var city: City? = null
        var dailys: Daily? = null
        var hourlys: Hourly? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each delegate consumes its whole nested value, so an error deep inside, such as
                // a missing maxtemp in one daily entry, surfaces from this call with the reader's
                // path.
                0 -> condition = conditionAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull("condition", "condition", reader)
                1 -> city = cityAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull("city", "city", reader)
                2 -> dailys = dailyAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull("dailys", "dailys", reader)
                3 -> hourlys = hourlyAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull("hourlys", "hourlys", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four parts are required; a response with only condition and city throws
        // missingProperty for dailys.
        return WeatherInfoData(
            condition = condition ?: throw Util.missingProperty(
                "condition",
                "condition",
                reader
            ),
            city = city ?: throw Util.missingProperty("city", "city", reader),
            dailys = dailys ?: throw Util.missingProperty("dailys", "dailys", reader),
            hourlys = hourlys ?: throw Util.missingProperty("hourlys", "hourlys", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WeatherInfoData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // If any nested value is null, the delegate's own null check throws before this object is
        // finished.
        writer.beginObject()
        writer.name("condition")
        conditionAdapter.toJson(writer, value.condition)

        writer.name("city")
        cityAdapter.toJson(writer, value.city)

        writer.name("dailys")
        dailyAdapter.toJson(writer, value.dailys)

        writer.name("hourlys")
        hourlyAdapter.toJson(writer, value.hourlys)

        writer.endObject()
    }

    /**
     * The capacity 49 is 21 for "GeneratedJsonAdapter(", 27 for "WeatherInfo.WeatherInfoData" and
     * 1 for ")".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("WeatherInfo.WeatherInfoData").append(')')
    }
}
