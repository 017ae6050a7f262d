/*
 * Maps the condition object to Condition, reading two integer fields through one shared int
 * adapter and the weathertext string through a string adapter. Keys may arrive in any order,
 * missing or null values throw, and writing always emits cnweatherid, temperature, weathertext.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter as JsonWriter2

import com.squareup.moshi.internal.Util

@Suppress("unused")
class ZuimeiWeatherResponse_Data_ConditionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZuimeiWeatherResponse.Data.Condition>() {
  /**
   * Indices 0, 1 and 2 returned by selectName line up with the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cnweatherid", "temperature",
      "weathertext")

  /**
   * Int::class.java resolves to the primitive int adapter, so a fractional value such as 21.5 is
   * rejected instead of rounded.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "cnweatherid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "weathertext")

  override fun fromJson(reader: JsonReader): ZuimeiWeatherResponse.Data.Condition {
    var cnweatherid: Int? = null
    var temperature: Int? = null
    var weathertext: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cnweatherid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cnweatherid",
            "cnweatherid", reader)
        // A negative value such as -3 parses like any int; only null or non-integer input fails.
        1 -> temperature = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperature",
            "temperature", reader)
        2 -> weathertext = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weathertext",
            "weathertext", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three are required, so a condition carrying only temperature fails on cnweatherid, the
    // first check.
    return ZuimeiWeatherResponse.Data.Condition(
      cnweatherid = cnweatherid ?: throw Util.missingProperty("cnweatherid", "cnweatherid", reader),
      temperature = temperature ?: throw Util.missingProperty("temperature", "temperature", reader),
      weathertext = weathertext ?: throw Util.missingProperty("weathertext", "weathertext", reader)
    )
  }

  override fun toJson(writer: JsonWriter2, value_: ZuimeiWeatherResponse.Data.Condition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cnweatherid")
    intAdapter.toJson(writer, value_.cnweatherid)
    writer.name("temperature")
    intAdapter.toJson(writer, value_.temperature)
    writer.name("weathertext")
    stringAdapter.toJson(writer, value_.weathertext)
    writer.endObject()
  }

  /**
   * 58 is the text length: 48 for the Data prefix plus ten for ".Condition".
   */
  override fun toString(): String = buildString(58) { append("GeneratedJsonAdapter(ZuimeiWeatherResponse.Data.Condition)") }
}
