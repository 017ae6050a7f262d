/*
 * Wraps a value together with a mutable handled flag. Equality and hash code cover both, so
 * flipping handled changes the hash of an instance already stored in a set or map.
 */
package app.ads2

class Event<out T>(val content: T) {

    var handled = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Event<*>

        if (content != other.content) return false
        if (handled != other.handled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + handled.hashCode()
        return result
    }
}
