/*
 * Converts GetAppsUpdateRequest.Terminal to and from a JSON object with the keys apiLevel,
 * language, customerId, channelId and projectId. fromJson collects the fields in any order and
 * marks in mask0 whether apiLevel was seen. The four string fields are required and must not be
 * null. apiLevel may be left out, and then it comes from the class default through a reflectively
 * found constructor kept in cachedConstructor. toJson writes every key in a fixed order.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetAppsUpdateRequest_TerminalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAppsUpdateRequest.Terminal>() {
  /**
   * The positions here, 0 to 4, are the values selectName returns and the when branches match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apiLevel", "language",
      "customerId", "channelId", "projectId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "apiLevel")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  /**
   * Filled by the first fromJson call that lacks apiLevel and reused afterwards; the volatile
   * write lets other threads see it, though two threads may each look it up once.
   */
  @Volatile
  private var cachedConstructor: Constructor<GetAppsUpdateRequest.Terminal>? = null

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GetAppsUpdateRequest.Terminal").append(')')
    }

  public override fun fromJson(reader: JsonReader): GetAppsUpdateRequest.Terminal {
    // The initial 0 is only passed along when apiLevel is absent, and in that case bit 0 of mask0
    // tells the constructor to ignore it.
    var apiLevel: Int? = 0
    var language: String? = null
    var customerId: String? = null
    var channelId: String? = null
    var projectId: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          apiLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiLevel",
              "apiLevel", reader)
          // Clears bit 0, the position of apiLevel as the first constructor parameter, so mask0
          // becomes 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
              "language", reader)
        }
        2 -> {
          customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId",
              "customerId", reader)
        }
        3 -> {
          channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
              "channelId", reader)
        }
        4 -> {
          projectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
              "projectId", reader)
        }
      }
    }
    reader.endObject()
    // Example: an object with apiLevel 30 and all four strings gives mask0 0xfffffffe and calls
    // the constructor directly; leaving out apiLevel keeps mask0 at -1 and takes the reflective
    // path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GetAppsUpdateRequest.Terminal(
        apiLevel = apiLevel!!,
        language = language ?: throw Util.missingProperty("language", "language", reader),
        customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
        projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then construct the instance
      val localConstructor = this.cachedConstructor ?:
          GetAppsUpdateRequest.Terminal::class.java.getDeclaredConstructor(
          Integer.TYPE,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // The lookup above must list the five declared parameter types followed by the Int mask and
      // the marker type, or getDeclaredConstructor fails; newInstance then receives the mask and a
      // null marker.
      return localConstructor.newInstance(
          apiLevel,
          language ?: throw Util.missingProperty("language", "language", reader),
          customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
          channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
          projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter2, value_: GetAppsUpdateRequest.Terminal?) {
    // Null is rejected here, so callers that need null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiLevel")
    intAdapter.toJson(writer, value_.apiLevel)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("customerId")
    stringAdapter.toJson(writer, value_.customerId)
    writer.name("channelId")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("projectId")
    stringAdapter.toJson(writer, value_.projectId)
    writer.endObject()
  }
}
