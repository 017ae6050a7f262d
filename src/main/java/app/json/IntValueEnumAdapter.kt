/*
 * Moshi adapter that maps JSON integers to enum constants implementing IntValued. The constructor
 * indexes each constant by its value, reading looks the integer up in that index, and writing
 * emits the constant's value.
 */
package app.json

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Type

class IntValueEnumAdapter<T: IntValued>(requestedType: Type) : JsonAdapter<Any?>() {
  private val valueMap = hashMapOf<Int, T>()

  init {
    Types.getRawType(requestedType).enumConstants?.forEach { enum ->
      if (enum is IntValued)
        // If two constants share a value, the later one in declaration order wins.
        valueMap += enum.value to enum as T
    }
  }

  override fun fromJson(reader: JsonReader): Any? {
    val value = reader.nextInt()
    // An integer with no matching constant decodes to null instead of failing.
    return if (valueMap.containsKey(value)) {
      valueMap[value]
    } else null
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    writer.value((value as IntValued?)?.value)
  }
}
