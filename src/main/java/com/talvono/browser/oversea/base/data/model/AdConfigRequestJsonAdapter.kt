/*
 * Converts AdConfigRequest to and from JSON, using one shared String adapter for the four required
 * fields and a nullable one for udid. fromJson accepts keys in any order and skips unknown ones.
 * It throws unexpectedNull for an explicit null in a required field, and missingProperty for an
 * absent one once the object ends. Because no property has a default, the primary constructor is
 * called directly, without the mask or reflection used for AdConfig.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AdConfigRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdConfigRequest>() {
  /**
   * Positions here are the selectName results handled by the when in fromJson, so this order and
   * the case numbers must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cusNo", "channelName",
      "projectName", "packageName", "udid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cusNo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "udid")

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("AdConfigRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): AdConfigRequest {
    reader.beginObject()
    var cusNo: String? = null
    var channelName: String? = null
    var projectName: String? = null
    var packageName: String? = null
    // udid stays null if its key is missing or its value is JSON null.
    var udid: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cusNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cusNo",
              "cusNo", reader)
        }
        1 -> {
          channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelName",
              "channelName", reader)
        }
        2 -> {
          projectName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectName",
              "projectName", reader)
        }
        3 -> {
          packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName",
              "packageName", reader)
        }
        4 -> {
          udid = nullableStringAdapter.fromJson(reader)
        }
      }
    }

    reader.endObject()
    // Required fields are checked only after endObject, so a missing one is reported only after
    // the whole object has been consumed.
    return AdConfigRequest(cusNo = cusNo ?: throw Util.missingProperty("cusNo", "cusNo",
        reader),
        channelName = channelName ?: throw Util.missingProperty("channelName", "channelName",
            reader),
        projectName = projectName ?: throw Util.missingProperty("projectName", "projectName",
            reader),
        packageName = packageName ?: throw Util.missingProperty("packageName", "packageName",
            reader),
        udid = udid)
  }

  /**
   * Writes all five keys in the order of options; a null udid goes to the nullable adapter instead
   * of failing.
   */
  override fun toJson(writer: JsonWriter, value_: AdConfigRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cusNo")
    stringAdapter.toJson(writer, value_.cusNo)
    writer.name("channelName")
    stringAdapter.toJson(writer, value_.channelName)
    writer.name("projectName")
    stringAdapter.toJson(writer, value_.projectName)
    writer.name("packageName")
    stringAdapter.toJson(writer, value_.packageName)
    writer.name("udid")
    nullableStringAdapter.toJson(writer, value_.udid)
    writer.endObject()
  }
}
