/*
 * Holds one static user-data key object for callable descriptors, typed to descriptor-based
 * deprecation info.
 */
package app.deprecation

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DescriptorBasedDeprecationInfo

object TypeHolder {
  @JvmField
  val typeToken = object : CallableDescriptor.UserDataKey<DescriptorBasedDeprecationInfo> {}
}
