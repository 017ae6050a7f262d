/*
 * Wraps a serializable payload with a mutable handled flag. Equality requires the exact
 * EventWrapper class, and both equality and hash include the flag, so marking a wrapper handled
 * changes its hash.
 */
package event

import java.io.Serializable

class EventWrapper<T>(val payload: Serializable) {
	var handled: Boolean = false
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (EventWrapper::class.java != other?.javaClass) return false
		
		other as EventWrapper<*>
		
		return payload == other.payload && handled == other.handled
	}
	
	override fun hashCode(): Int {
		val i = payload.hashCode() * 31
		val i2 = handled.hashCode()
		return i + i2
	}
}
