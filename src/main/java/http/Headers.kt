/*
 * Keeps an ordered, mutable list of Header entries and allows duplicate names. Lookups by name
 * ignore case. When a name repeats, get and set act on the last matching entry, while contains
 * matches any of them.
 */
package http

class Headers(vararg pairs: Pair<String, String>) : Iterable<Header> {

    private val headers = pairs.map { Header(it.first, it.second) }.toMutableList()

    fun add(name: String, value: String) {
        headers.add(Header(name, value))
    }

    operator fun contains(name: String): Boolean =
        headers.isNotEmpty() && headers.any { it.name.equals(name, ignoreCase = true) }

    /**
     * Returns null when no header matches. For example, after adding X=1 and then x=2, get("X")
     * returns "2".
     */
    operator fun get(name: String): String? =
        headers.lastOrNull { it.name.equals(name, ignoreCase = true) }?.value

    operator fun set(name: String, value: String) {
        // Replaces only the last match; earlier headers with the same name stay.
        val index = headers.indexOfLast { it.name.equals(name, ignoreCase = true) }

        if (index >= 0) headers[index] = Header(name, value)
        else add(name, value)
    }

    override fun iterator(): Iterator<Header> = headers.iterator()

    /**
     * Equality compares the underlying lists, so it depends on order and on the exact case of
     * names.
     */
    override fun equals(other: Any?): Boolean = other is Headers && this.headers == other.headers

    override fun hashCode(): Int = headers.hashCode()
}
