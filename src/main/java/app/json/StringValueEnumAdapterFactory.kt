package app.json

import app.ui.frame.MessageFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class StringValueEnumAdapterFactory : JsonAdapter.Factory {
  override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
    // This only matches when StringValued is the first declared interface. Kind 0 selects string
    // keys.
    if (MessageFactory.getRawType(type).interfaces.isNotEmpty() && MessageFactory.getRawType(type).interfaces.first() == StringValued::class.java)
      return ValueEnumAdapter(0, type)
    else
      return null
  }
}
