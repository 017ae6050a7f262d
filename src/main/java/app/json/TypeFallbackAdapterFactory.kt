/*
 * Wraps the adapter Moshi would otherwise pick for any requested type in a TypeFallbackAdapter, so
 * every type gets the fallback reading.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class TypeFallbackAdapterFactory : JsonAdapter.Factory {
  override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
    val delegate = moshi.nextAdapter<Any>(this, type, annotations)
    return TypeFallbackAdapter(delegate, type)
  }
}
