package app.deprecation

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import vc.d_2

object TypeHolder {
  /**
   * JvmField exposes the key to Java as a plain static field.
   */
  @JvmField
  val typeToken = object : CallableDescriptor.UserDataKey<d_2> {}
}
