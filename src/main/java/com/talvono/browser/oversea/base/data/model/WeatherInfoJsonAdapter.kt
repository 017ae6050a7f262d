/*
 * Converts between JSON objects and WeatherInfo using Moshi. fromJson reads the object once,
 * stores each of the five known fields in a nullable local and skips unknown names. It then
 * requires all five values before calling the constructor. toJson writes the same five names in
 * declaration order. The string and int adapters are fetched once per adapter instance and reused
 * on every call.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.internal.Util

class WeatherInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherInfo>() {
    /**
     * The positions here are the numbers selectName returns, from cityName 0 through weatherText
     * 4, matching the when-branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cityName", "cityCode", "temperature",
        "weatherType", "weatherText"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "cityName"
    )
    /**
     * A primitive int adapter shared by temperature and weatherType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType, emptySet(),
        "temperature"
    )

    override fun fromJson(reader: JsonReader): WeatherInfo {
        var cityName: String? = null
        var cityCode: String? = null
        // Nullable boxes tell a field that has not been seen yet apart from a real temperature of
        // 0.
        var temperature: Int? = null
        var weatherType: Int? = null
        var weatherText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate names overwrite, so {"temperature":5,"temperature":7} yields 7; unknown
            // names are skipped along with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null fails here with the field name, before the absent-field checks
                // at the end.
                0 -> cityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cityName", "cityName",
                    reader
                )

                1 -> cityCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cityCode",
                    "cityCode", reader
                )

                2 -> temperature = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "temperature", "temperature", reader
                )

                3 -> weatherType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "weatherType", "weatherType", reader
                )

                4 -> weatherText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "weatherText", "weatherText", reader
                )
            }
        }
        reader.endObject()
        // Every field is required, and the checks run in argument order, so an object missing both
        // cityCode and weatherText reports cityCode.
        return WeatherInfo(
            cityName = cityName ?: throw Util.missingProperty("cityName", "cityName", reader),
            cityCode = cityCode ?: throw Util.missingProperty("cityCode", "cityCode", reader),
            temperature = temperature ?: throw Util.missingProperty(
                "temperature",
                "temperature", reader
            ),
            weatherType = weatherType ?: throw Util.missingProperty(
                "weatherType",
                "weatherType", reader
            ),
            weatherText = weatherText ?: throw Util.missingProperty(
                "weatherText",
                "weatherText", reader
            ),
        )
    }

    /**
     * A null value throws rather than writing null; callers that need null use nullSafe().
     */
    override fun toJson(writer: JsonWriter2, value: WeatherInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cityName")
        stringAdapter.toJson(writer, value.cityName)
        writer.name("cityCode")
        stringAdapter.toJson(writer, value.cityCode)
        writer.name("temperature")
        intAdapter.toJson(writer, value.temperature)
        writer.name("weatherType")
        intAdapter.toJson(writer, value.weatherType)
        writer.name("weatherText")
        stringAdapter.toJson(writer, value.weatherText)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WeatherInfo)"
    }

}
