/*
 * Converts WeatherLocations to and from a JSON object that holds a "list" array and a
 * "questionTemplate" string. The array goes through a Moshi list adapter, which in turn resolves
 * an element adapter for WeatherLocation from the same Moshi instance. fromJson collects both
 * fields, ignores unknown keys and then requires both to be present. toJson writes "list" before
 * "questionTemplate".
 */
package com.talvono.ai.core.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class WeatherLocationsJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherLocations>() {
  /**
   * Index 0 is "list" and index 1 is "questionTemplate", matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list", "questionTemplate")

  /**
   * The parameterized type keeps the element type, so each array entry is decoded as a
   * WeatherLocation and not as a generic map.
   */
  private val listOfWeatherLocationAdapter: JsonAdapter<List<WeatherLocation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WeatherLocation::class.java),
      emptySet(), "list")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "questionTemplate")

  override fun fromJson(reader: JsonReader): WeatherLocations {
    var list: List<WeatherLocation>? = null
    var questionTemplate: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list and is accepted. A JSON null in place of the array
        // throws.
        0 -> list = listOfWeatherLocationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("list", "list", reader)
        1 -> questionTemplate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("questionTemplate", "questionTemplate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // "list" is checked first, so an empty object reports the missing "list".
    return WeatherLocations(
        list = list ?: throw Util.missingProperty("list", "list", reader),
        questionTemplate = questionTemplate ?:
            throw Util.missingProperty("questionTemplate", "questionTemplate", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: WeatherLocations?) {
    // A null value is rejected here. Callers who need to write null must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfWeatherLocationAdapter.toJson(writer, value_.list)
    writer.name("questionTemplate")
    stringAdapter.toJson(writer, value_.questionTemplate)
    writer.endObject()
  }

  /**
   * The capacity of 38 is 21 for the prefix, 16 for "WeatherLocations" and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("WeatherLocations").append(')') }
}
