/*
 * Moshi adapter that maps JSON values to enum constants. Kind 0 reads and writes the StringValued
 * value, and kind 1 uses the IntValued value. The constructor builds a value-to-constant index
 * that both directions rely on.
 */
package app.json

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Type

class ValueEnumAdapter(val kind: Int, requestedType: Type) : JsonAdapter<Any?>() {
  private val valueMap = hashMapOf<Any, Any?>()

  init {
    // enumConstants is null for non-enum types, which leaves the map empty, so every read decodes
    // to null.
    Types.getRawType(requestedType).enumConstants.let { enums ->
      if (kind == 1)
        enums?.forEach { enum ->
          if (enum is IntValued) {// intValue
            @Suppress("UNCHECKED_CAST")
            valueMap += enum.value to enum as Any
          }
        }
      else
        enums?.forEach { enum ->
          if (enum is StringValued) {
            @Suppress("UNCHECKED_CAST")
            valueMap += enum.value to enum as Any
          }
        }
    }
  }

  override fun fromJson(reader: JsonReader): Any? {
    // The map key type must match the reader call: strings are looked up for kind 0 and Ints
    // otherwise. A value with no match decodes to null.
    return if (kind == 0) {
      val value = reader.nextString()
      if (valueMap.containsKey(value)) valueMap[value] as StringValued? else null
    } else {
      val value = reader.nextInt()
      if (valueMap.containsKey(value)) valueMap[value] as IntValued? else null
    }
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    if (kind == 0)
      // A null value reaches writer.value as null and is written as JSON null.
      writer.value((value as StringValued?)?.value)
    else
      writer.value((value as IntValued?)?.value)
  }
}
