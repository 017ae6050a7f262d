/*
 * Reads and writes the top-level weather reply as a JSON object, delegating each field to an
 * adapter obtained from the Moshi instance at construction. fromJson collects fields in any order
 * into nullable locals and builds the object only after the closing brace, so the nested Data
 * adapter parses the data value in place. toJson writes the four keys in a fixed order regardless
 * of how they arrived.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter as JsonWriter2

import com.squareup.moshi.internal.Util

@Suppress("unused")
class ZuimeiWeatherResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZuimeiWeatherResponse>() {
  /**
   * Indices here are the when branches in fromJson: "servertime" selects 2, so reordering this
   * list without the branches would mismatch fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resultcode", "resultinfo",
      "servertime", "data")

  /**
   * One string adapter serves both resultcode and resultinfo.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultcode")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "servertime")

  private val dataAdapter: JsonAdapter<ZuimeiWeatherResponse.Data> =
      moshi.adapter(ZuimeiWeatherResponse.Data::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): ZuimeiWeatherResponse {
    var resultcode: String? = null
    var resultinfo: String? = null
    var servertime: Long? = null
    var data_: ZuimeiWeatherResponse.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, while a repeated key simply overwrites the earlier value.
        0 -> resultcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultcode",
            "resultcode", reader)
        1 -> resultinfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultinfo",
            "resultinfo", reader)
        2 -> servertime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("servertime",
            "servertime", reader)
        3 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, so a reply without servertime fails here instead of
    // defaulting to 0.
    return ZuimeiWeatherResponse(
      resultcode = resultcode ?: throw Util.missingProperty("resultcode", "resultcode", reader),
      resultinfo = resultinfo ?: throw Util.missingProperty("resultinfo", "resultinfo", reader),
      servertime = servertime ?: throw Util.missingProperty("servertime", "servertime", reader),
      data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter2, value_: ZuimeiWeatherResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resultcode")
    stringAdapter.toJson(writer, value_.resultcode)
    writer.name("resultinfo")
    stringAdapter.toJson(writer, value_.resultinfo)
    writer.name("servertime")
    longAdapter.toJson(writer, value_.servertime)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact length of the returned text.
   */
  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(ZuimeiWeatherResponse)") }
}
