/*
 * Wraps another adapter. Reading either substitutes an empty list or decodes a peeked copy of the
 * reader, then skips the value on the real reader. Writing passes straight to the delegate.
 */
package app.json

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Type

class TypeFallbackAdapter<T>(val delegate: JsonAdapter<T>, val type: Type) : JsonAdapter<T>() {
  override fun fromJson(reader: JsonReader): T? {
    // an object where a list is expected is read as an empty list
    @Suppress("UNCHECKED_CAST")
    val value = if (reader.peek() == JsonReader.Token.BEGIN_OBJECT && Types.getRawType(type) == MutableList::class.java) {
      emptyList<Any>()
    } else {
      // The delegate reads a peeked copy, so the real reader advances only through the skipValue
      // that follows, in either branch.
      delegate.fromJson(reader.peekJson())
    } as T?
    reader.skipValue()
    return value
  }

  override fun toJson(writer: JsonWriter, value: T?) {
    delegate.toJson(writer, value)
  }
}
