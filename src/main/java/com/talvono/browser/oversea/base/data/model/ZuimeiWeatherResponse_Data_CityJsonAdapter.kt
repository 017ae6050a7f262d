/*
 * Maps the city object to City, reading its two string fields in any order with one shared string
 * adapter and writing them back as citycode then name.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter as JsonWriter2

import com.squareup.moshi.internal.Util

@Suppress("unused")
class ZuimeiWeatherResponse_Data_CityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZuimeiWeatherResponse.Data.City>() {
  /**
   * selectName returns 0 for "citycode", 1 for "name" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("citycode", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "citycode")

  override fun fromJson(reader: JsonReader): ZuimeiWeatherResponse.Data.City {
    var citycode: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null, as in "citycode": null, throws even though the key is present.
        0 -> citycode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("citycode",
            "citycode", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra keys are consumed whole, including any nested object or array value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches here with both locals null and fails on citycode first.
    return ZuimeiWeatherResponse.Data.City(
      citycode = citycode ?: throw Util.missingProperty("citycode", "citycode", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter2, value_: ZuimeiWeatherResponse.Data.City?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("citycode")
    stringAdapter.toJson(writer, value_.citycode)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 53 matches the text length: 48 for the Data adapter plus five for ".City".
   */
  override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter(ZuimeiWeatherResponse.Data.City)") }
}
