/*
 * Reads and writes WeatherInfo.WeatherInfoDataOuter, an outer object whose only required key,
 * "data", contains the full WeatherInfoData. Parsing a whole payload starts here and descends
 * through the WeatherInfoData adapter into the condition, city, daily and hourly adapters. Any
 * other top-level keys are skipped, and a missing or null data value makes fromJson throw.
 */
package com.talvono.ai.core.database.model

import com.talvono.ai.core.database.model.WeatherInfo.WeatherInfoData
import com.talvono.ai.core.database.model.WeatherInfo.WeatherInfoDataOuter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class WeatherInfo_WeatherInfoDataOuterJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherInfoDataOuter>() {
    internal val options: Options

    internal val dataAdapter: JsonAdapter<WeatherInfoData>

    init {
        // With one name, selectName returns 0 for "data" and -1 for every sibling key, all of
        // which are skipped.
        this.options = Options.of("data")

        this.dataAdapter =
            moshi.adapter(WeatherInfoData::class.java, emptySet(), "data")
    }

    override fun fromJson(reader: JsonReader): WeatherInfoDataOuter {
        // The local is named data_, and the error calls below report data_ as the property name
        // alongside the JSON key data.
        var data_: WeatherInfoData? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data_ = dataAdapter
                        .fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An outer object without "data", such as {"code":0}, throws missingProperty instead of
        // returning an empty wrapper.
        return WeatherInfoDataOuter(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WeatherInfoDataOuter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    /**
     * The capacity 54 is 21 for "GeneratedJsonAdapter(", 32 for "WeatherInfo.WeatherInfoDataOuter"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("WeatherInfo.WeatherInfoDataOuter").append(')')
    }
}
