@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.reflect.runtime

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.toJavaClass

object ClassLookup {
    /** The Java class of [descriptor], or null when it cannot be loaded. */
    fun javaClassOf(descriptor: ClassDescriptor): Class<*>? = descriptor.toJavaClass()
}
