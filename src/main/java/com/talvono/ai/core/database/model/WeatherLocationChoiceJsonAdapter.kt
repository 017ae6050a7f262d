/*
 * Converts a WeatherLocationChoice to and from a JSON object with the keys "text" and "area". The
 * string goes through a Moshi String adapter, and the nested object goes through a WeatherLocation
 * adapter taken from the same Moshi instance. Reading stores each field in a nullable local and
 * builds the object only after the whole JSON object has been read.
 */
package com.talvono.ai.core.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class WeatherLocationChoiceJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherLocationChoice>() {
  /**
   * The order sets the indexes: selectName returns 0 for "text" and 1 for "area", which are the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "area")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "text")

  private val weatherLocationAdapter: JsonAdapter<WeatherLocation> =
      moshi.adapter(WeatherLocation::class.java, emptySet(), "area")

  override fun fromJson(reader: JsonReader): WeatherLocationChoice {
    var text: String? = null
    var area: WeatherLocation? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys must match exactly. A repeated key overwrites the earlier value. An explicit JSON
      // null throws rather than being kept.
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("text", "text", reader)
        1 -> area = weatherLocationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("area", "area", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is found only here, after endObject. For {}, the "text" check
    // fails first.
    return WeatherLocationChoice(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        area = area ?: throw Util.missingProperty("area", "area", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: WeatherLocationChoice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("area")
    weatherLocationAdapter.toJson(writer, value_.area)
    writer.endObject()
  }

  /**
   * The capacity of 43 is the exact length of the result: 21 for the prefix, 21 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WeatherLocationChoice").append(')') }
}
