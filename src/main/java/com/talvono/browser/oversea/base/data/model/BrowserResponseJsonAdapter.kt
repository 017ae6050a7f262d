/*
 * Reads and writes BrowserResponse as a JSON object with "code", "message" and "data" keys,
 * delegating each value to an adapter resolved from the Moshi instance. Reading collects the
 * fields, tracks in a bit mask which defaulted fields appeared, and then builds the object either
 * through the plain constructor or through Kotlin's default-argument constructor. Writing always
 * emits all three keys in a fixed order.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Type

public class BrowserResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<BrowserResponse<T?>>() {
  /**
   * The single entry in types is the actual argument for T and is used to build dataAdapter, so
   * any other count is rejected before adapters are created.
   */
  init {
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }

  /**
   * selectName returns the index in this list, so 0, 1 and 2 match the branches in fromJson, and
   * -1 means an unlisted key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val dataAdapter: JsonAdapter<T> = moshi.adapter<T>(
    types[0], emptySet(),
      "data")

  /**
   * Holds the default-argument constructor after its first lookup so later reads reuse it instead
   * of repeating the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<BrowserResponse<T?>>? = null

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): BrowserResponse<T?> {
    var code: Int? = 0
    var message: String? = null
    var data: T? = null
    // All bits start set; bit 0 stands for code and bit 1 for message, and each is cleared only
    // when that key is read.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // code
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask = mask and 0b001.inv()
        }
        1 -> {
          // message
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
          mask = mask and 0b010.inv()
        }
        2 -> {
          // data
          data = dataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means code and message were present, so no defaults are needed; data has
    // no bit because it has no default.
    if (mask == 0b011.inv()) {
      return BrowserResponse<T?>(
        code = code!!,
        message = message!!,
        data = data
      )
    }
    // Kotlin's synthetic constructor takes the mask and applies defaults for set bits: with only
    // "code" in the JSON, bit 1 stays set and message becomes "".
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<BrowserResponse<T?>> = this.constructorRef
        ?: (BrowserResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, Any::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<BrowserResponse<T?>>).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
      code,
      message,
      data,
      mask,
      null
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: BrowserResponse<T?>?) {
    // A null value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(BrowserResponse)"
}
