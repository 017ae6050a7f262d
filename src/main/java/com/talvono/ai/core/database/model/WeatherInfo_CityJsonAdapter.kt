/*
 * Converts WeatherInfo.City to and from a JSON object whose keys citycode, englishCityName,
 * countryname and timezone map onto cityCode, cityName, countryName and timezone. Reading collects
 * each string into a nullable local and builds City only after the object ends, so all four keys
 * are required and none may be null. Writing emits the same four names, so the output reads back
 * through fromJson.
 */
package com.talvono.ai.core.database.model

import com.talvono.ai.core.database.model.WeatherInfo.City
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeatherInfo_CityJsonAdapter(moshi: Moshi) : JsonAdapter<City>() {
    private val options: JsonReader.Options = JsonReader.Options.of("citycode",
            "englishCityName", "countryname", "timezone")
    /**
     * One String adapter, taken from the Moshi instance passed in, serves all four fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cityCode")

    override fun fromJson(reader: JsonReader): City {
        reader.beginObject()
        var cityCode: String? = null
        var cityName: String? = null
        var countryName: String? = null
        var timezone: String? = null
        while (reader.hasNext()) {
            // selectName matches the key against options and returns its index, 0 to 3, or -1 for
            // any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key such as "lat" is skipped, name first and then value, so extra
                    // payload fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    cityCode = stringAdapter.fromJson(reader)
                    // An explicit null, such as "citycode": null, fails here at once rather than
                    // at the end of the object. A repeated key simply overwrites the earlier
                    // value.
                    if (cityCode == null) {
                        throw Util.unexpectedNull("cityCode", "citycode", reader)
                    }
                    continue
                }
                1 -> {
                    cityName = stringAdapter.fromJson(reader)
                    if (cityName == null) {
                        throw Util.unexpectedNull("cityName", "englishCityName", reader)
                    }
                    continue
                }
                2 -> {
                    countryName = stringAdapter.fromJson(reader)
                    if (countryName == null) {
                        throw Util.unexpectedNull("countryName", "countryname", reader)
                    }
                    continue
                }
                3 -> {
                    timezone = stringAdapter.fromJson(reader)
                    if (timezone == null) {
                        throw Util.unexpectedNull("timezone", "timezone", reader)
                    }
                    continue
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null. For example, an object without
        // "timezone" throws a missing-property error here, after the whole object has been
        // consumed.
        return City(
            cityCode = cityCode ?: throw Util.missingProperty("cityCode", "citycode", reader),
            cityName = cityName ?: throw Util.missingProperty("cityName", "englishCityName",
                    reader),
            countryName = countryName ?: throw Util.missingProperty("countryName", "countryname",
                    reader),
            timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: City?) {
        // A null City throws. To write null, wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("citycode")
        stringAdapter.toJson(writer, value.cityCode)
        writer.name("englishCityName")
        stringAdapter.toJson(writer, value.cityName)
        writer.name("countryname")
        stringAdapter.toJson(writer, value.countryName)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(WeatherInfo.City)").toString()
}
