/*
 * Converts a WeatherLocation to and from a four-key JSON object in which "citycode" and
 * "administrativearea" differ from the property names. One shared Moshi String adapter reads and
 * writes all four values. fromJson loops over the keys, fills nullable locals, skips unknown keys
 * and then requires every field. toJson writes the same key spellings, so its output reads back
 * through fromJson unchanged.
 */
package com.talvono.ai.core.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class WeatherLocationJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherLocation>() {
  /**
   * The indexes 0 to 3 follow this order and must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("citycode", "cityName",
      "administrativearea", "country")

  /**
   * Every property is a String, so one adapter serves all four fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "cityCode")

  override fun fromJson(reader: JsonReader): WeatherLocation {
    var cityCode: String? = null
    var cityName: String? = null
    var administrativeArea: String? = null
    var country: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Matching is case-sensitive. For example, a key "cityname" returns -1 and is skipped, so
      // cityName stays null and the object fails at the missing-property check.
      when (reader.selectName(options)) {
        0 -> cityCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cityCode", "citycode", reader)
        1 -> cityName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cityName", "cityName", reader)
        2 -> administrativeArea = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("administrativeArea", "administrativearea", reader)
        3 -> country = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("country", "country", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing checks run in constructor order. An object that lacks both cityCode and country
    // reports "citycode".
    return WeatherLocation(
        cityCode = cityCode ?: throw Util.missingProperty("cityCode", "citycode", reader),
        cityName = cityName ?: throw Util.missingProperty("cityName", "cityName", reader),
        administrativeArea = administrativeArea ?:
            throw Util.missingProperty("administrativeArea", "administrativearea", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: WeatherLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON names here must match the options above, otherwise written output could not be read
    // back.
    writer.name("citycode")
    stringAdapter.toJson(writer, value_.cityCode)
    writer.name("cityName")
    stringAdapter.toJson(writer, value_.cityName)
    writer.name("administrativearea")
    stringAdapter.toJson(writer, value_.administrativeArea)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.endObject()
  }

  /**
   * The capacity of 37 is 21 for the prefix, 15 for "WeatherLocation" and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WeatherLocation").append(')') }
}
