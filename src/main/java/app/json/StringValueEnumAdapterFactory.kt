/*
 * Moshi factory that returns a ValueEnumAdapter in string mode (kind 0) when a type's first
 * declared interface is StringValued, and null otherwise.
 */
package app.json

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class StringValueEnumAdapterFactory : JsonAdapter.Factory {
  override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
    if (Types.getRawType(type).interfaces.isNotEmpty() && Types.getRawType(type).interfaces.first() == StringValued::class.java)
      return ValueEnumAdapter(0, type)
    else
      return null
  }
}
