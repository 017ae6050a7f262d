/*
 * Converts MarketResponse<T> to and from a JSON object with the fields errorCode, errorMessage and
 * data, sending each field through a Moshi adapter that is resolved once at construction. The data
 * adapter comes from the single type argument passed in. fromJson accepts fields in any order and
 * skips unknown names. It requires errorCode and errorMessage to be present and non-null, while
 * data may be missing or null. toJson writes all three fields in a fixed order.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Type

public class MarketResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<MarketResponse<T>>() {
  init {
    // Exactly one type argument is expected for the generic parameter T.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " +
          types.size
    }
  }

  /**
   * The indices 0, 1 and 2 of these names match the branches in fromJson, so reordering the names
   * breaks that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "errorMessage",
      "data")

  private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "errorCode")

  private val errorMessageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Uses types[0], so the size check in init must run first; Kotlin runs initializers in
   * declaration order, which guarantees this.
   */
  private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  public override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("MarketResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): MarketResponse<T> {
    var errorCode: Int? = null
    var errorMessage: String? = null
    var data: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name outside options, so an input such as "extra": 1 is
      // skipped without error.
      when (reader.selectName(options)) {
        0 -> {
          errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "errorCode", reader)
        }
        1 -> {
          errorMessage = errorMessageAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("errorMessage", "errorMessage", reader)
        }
        2 -> {
          // No null check here, so a JSON null leaves data null.
          data = dataAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a field appears twice, the last value read wins. A missing data field stays null, and the
    // unchecked cast passes that null through as T.
    return MarketResponse<T>(
      errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
      errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage",
          reader),
      data = data as T
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MarketResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    errorCodeAdapter.toJson(writer, value_.errorCode)
    writer.name("errorMessage")
    errorMessageAdapter.toJson(writer, value_.errorMessage)
    writer.name("data")
    // The data field is written even when it is null, and the null is handed to dataAdapter.
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
