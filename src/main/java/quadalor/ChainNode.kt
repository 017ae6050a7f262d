package quadalor

import types.TypeElement

/**
 * Singly linked node; a null next marks the end of the chain.
 */
class ChainNode(
	val element: TypeElement,
	val next: ChainNode?
)
