/*
 * Holds one module capability key, created on first access.
 */
package quadalor

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability

internal object QuadaLorConstants {
	val TYPE_REFINER_ID = ModuleCapability<Any?>("KotlinQuadaLor")
}
