/*
 * Links KotlinType values into a singly linked chain, where a null next ends the chain.
 */
package quadalor

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ChainNode(
	val element: KotlinType,
	val next: ChainNode?
)
