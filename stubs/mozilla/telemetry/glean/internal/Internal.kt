// Stand-in for Glean's core types (mozilla.telemetry.glean.internal): Lifetime, TimeUnit, MemoryUnit,
// CommonMetricData, CounterMetric, the in-memory store that all metrics record into, and UniffiLib.
package mozilla.telemetry.glean.internal

import com.sun.jna.Library
import com.sun.jna.Native

enum class Lifetime { PING, APPLICATION, USER }

enum class TimeUnit(val nanos: Long) {
    NANOSECOND(1L), MICROSECOND(1_000L), MILLISECOND(1_000_000L), SECOND(1_000_000_000L),
    MINUTE(60_000_000_000L), HOUR(3_600_000_000_000L), DAY(86_400_000_000_000L),
}

enum class MemoryUnit(val bytes: Long) { BYTE(1L), KILOBYTE(1L shl 10), MEGABYTE(1L shl 20), GIGABYTE(1L shl 30) }

data class CommonMetricData(
    val category: String,
    val name: String,
    val sendInPings: List<String>,
    val lifetime: Lifetime = Lifetime.PING,
    val disabled: Boolean = false,
    val dynamicLabel: String? = null,
) {
    val identifier: String
        get() = (if (category.isEmpty()) name else "$category.$name") + (dynamicLabel?.let { "/$it" } ?: "")

    /** The call that the app's Java code makes (the defaults mask and its marker, both unused). */
    constructor(category: String, name: String, sendInPings: List<String>, lifetime: Lifetime, disabled: Boolean,
                dynamicLabel: String?, mask: Int, marker: Any?) : this(category, name, sendInPings, lifetime, disabled, dynamicLabel)
}

/** Values recorded by metrics, per ping and metric identifier, kept in memory. */
object MetricStore {
    private val values = HashMap<String, HashMap<String, Any>>()
    @Volatile var recordingEnabled = true

    @Synchronized
    fun <T : Any> update(meta: CommonMetricData, initial: () -> T, block: (T) -> T) {
        if (meta.disabled || !recordingEnabled) return
        for (ping in meta.sendInPings) {
            val map = values.getOrPut(ping) { HashMap() }
            @Suppress("UNCHECKED_CAST")
            map[meta.identifier] = block((map[meta.identifier] as T?) ?: initial())
        }
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> get(meta: CommonMetricData, ping: String? = null): T? = values[ping ?: meta.sendInPings.first()]?.get(meta.identifier) as T?

    /** Takes the ping's values out of the store, leaving application- and user-lifetime values in. */
    @Synchronized
    fun collect(ping: String): Map<String, Any> = HashMap(values[ping] ?: emptyMap<String, Any>()).also { values.remove(ping) }

    @Synchronized
    fun clear() = values.clear()
}

open class CounterMetric(private val meta: CommonMetricData) {
    fun add(amount: Int = 1) {
        if (amount <= 0) return
        MetricStore.update(meta, { 0 }) { it + amount }
    }
    fun testGetValue(pingName: String? = null): Int? = MetricStore.get(meta, pingName)
}

/** Glean's native library, as its UniFFI bindings load it through JNA. */
interface UniffiLib : Library {
    companion object {
        /** The bindings' lazy loader (minified name): the library named in the system properties, else glean_ffi. */
        fun b(): UniffiLib = Native.load(System.getProperty("uniffi.component.glean.libraryOverride") ?: "glean_ffi", UniffiLib::class.java)
    }
}
