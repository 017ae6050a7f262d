/*
 * Maps the data object to Data by handing its city and condition values to the City and Condition
 * adapters, which consume each nested object from the same reader. Parsing accepts keys in any
 * order and skips unknown ones, and writing always emits city then condition.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter as JsonWriter2

import com.squareup.moshi.internal.Util

@Suppress("unused")
class ZuimeiWeatherResponse_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZuimeiWeatherResponse.Data>() {
  /**
   * Position in this list is the number selectName returns: "city" is 0, "condition" is 1, and
   * anything else is -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city", "condition")

  private val cityAdapter: JsonAdapter<ZuimeiWeatherResponse.Data.City> =
      moshi.adapter(ZuimeiWeatherResponse.Data.City::class.java, emptySet(), "city")

  private val conditionAdapter: JsonAdapter<ZuimeiWeatherResponse.Data.Condition> =
      moshi.adapter(ZuimeiWeatherResponse.Data.Condition::class.java, emptySet(), "condition")

  override fun fromJson(reader: JsonReader): ZuimeiWeatherResponse.Data {
    var city: ZuimeiWeatherResponse.Data.City? = null
    var condition: ZuimeiWeatherResponse.Data.Condition? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> city = cityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        1 -> condition = conditionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("condition",
            "condition", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName is needed first because selectName leaves an unmatched name unread.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required, so {"city":{...}} alone fails on condition here.
    return ZuimeiWeatherResponse.Data(
      city = city ?: throw Util.missingProperty("city", "city", reader),
      condition = condition ?: throw Util.missingProperty("condition", "condition", reader)
    )
  }

  /**
   * Null must be handled by wrapping with nullSafe; otherwise this throws before writing anything.
   */
  override fun toJson(writer: JsonWriter2, value_: ZuimeiWeatherResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city")
    cityAdapter.toJson(writer, value_.city)
    writer.name("condition")
    conditionAdapter.toJson(writer, value_.condition)
    writer.endObject()
  }

  /**
   * 48 is the length of the returned text.
   */
  override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(ZuimeiWeatherResponse.Data)") }
}
