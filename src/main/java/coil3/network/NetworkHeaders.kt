/*
 * Holds headers as a map from name to all of that name's values. Builder collects them in
 * insertion order with lowercased names, and build copies them into a map for a new instance.
 */
package coil3.network

public data class NetworkHeaders(
    val data: Map<String, List<String>>,
) {

    public fun contentType(): String? {
        // The lookup finds a value only under a lowercase key, which set and add always produce.
        // It returns the first value, or null when the name is absent or its list is empty.
        return data["Content-Type".lowercase()]?.firstOrNull()
    }

    public class Builder() {

        /**
         * The primary constructor runs first, so entries exists before the copy. Copied keys keep
         * their original case.
         */
        public constructor(headers: NetworkHeaders) : this() {
            headers.data.forEach {
                entries[it.key] = it.value.toMutableList()
            }
        }

        private val entries = linkedMapOf<String, MutableList<String>>()

        public fun set(
            key: String,
            value: String,
        ) {
            // Replaces every earlier value for the name.
            entries[key.lowercase()] = mutableListOf(value)
        }

        public fun add(
            key: String,
            value: String,
        ) {
            // Appends instead, so add("Vary", "a") then add("vary", "b") gives vary=[a, b].
            entries.getOrPut(key.lowercase()) { mutableListOf() }
                .add(value)
        }

        public fun setCacheControl(cacheControl: String) {
            set("Cache-Control", cacheControl)
        }

        public fun build(): NetworkHeaders {
            return NetworkHeaders(
                entries.toMap(),
            )
        }

    }

    public companion object {
        public val EMPTY: NetworkHeaders = Builder().build()
    }
}
