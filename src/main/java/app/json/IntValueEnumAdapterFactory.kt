package app.json

import app.ui.frame.MessageFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class IntValueEnumAdapterFactory : JsonAdapter.Factory {
  override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
    // Only the first declared interface is checked, so an enum listing IntValued later is not
    // matched.
    if (MessageFactory.getRawType(type).interfaces.isNotEmpty() && MessageFactory.getRawType(type).interfaces.first() == IntValued::class.java)
      return IntValueEnumAdapter<IntValued>(type)
    else
      return null
  }
}
