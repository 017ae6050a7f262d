/*
 * Holds an immutable name and value for an HTTP header. Equality compares both fields
 * case-sensitively, unlike the case-insensitive name lookups in Headers.
 */
package http

class Header(
	val name: String,
	val value: String
) {
	init {
		// The check runs at construction, so Headers.add, set and the vararg constructor all throw
		// on an empty name.
		if (name.count() <= 0) {
			throw IllegalArgumentException("Header name cannot be empty")
		}
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Header) return false
		
		if (name != other.name) return false
		return value == other.value
	}
	
	override fun hashCode(): Int {
		var result = name.hashCode()
		result = 31 * result + value.hashCode()
		return result
	}
	
	override fun toString(): String = "Header(name=$name, value=$value)"
}
