/*
 * Moshi factory that returns an IntValueEnumAdapter only when a type's first declared interface is
 * IntValued, and null otherwise so Moshi tries other factories.
 */
package app.json

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class IntValueEnumAdapterFactory : JsonAdapter.Factory {
  override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
    if (Types.getRawType(type).interfaces.isNotEmpty() && Types.getRawType(type).interfaces.first() == IntValued::class.java)
      return IntValueEnumAdapter<IntValued>(type)
    else
      return null
  }
}
