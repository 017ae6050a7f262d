// Stand-in for Glean's metric types (mozilla.telemetry.glean.private): counters, labeled metrics,
// strings, booleans, timing and memory distributions, events and objects, recorded in memory.
package mozilla.telemetry.glean.private

import android.os.SystemClock
import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.CounterMetric
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.internal.MemoryUnit
import mozilla.telemetry.glean.internal.MetricStore
import mozilla.telemetry.glean.internal.TimeUnit

typealias CounterMetricType = CounterMetric

class StringMetricType(private val meta: CommonMetricData) {
    fun set(value: String) = MetricStore.update(meta, { value }) { value.take(255) }
    fun testGetValue(pingName: String? = null): String? = MetricStore.get(meta, pingName)
}

class BooleanMetricType(private val meta: CommonMetricData) {
    fun set(value: Boolean) = MetricStore.update(meta, { value }) { value }
    fun testGetValue(pingName: String? = null): Boolean? = MetricStore.get(meta, pingName)
}

class QuantityMetricType(private val meta: CommonMetricData) {
    /**
     * Any value is stored, negatives included; the library rejects negative quantities as invalid
     * values.
     */
    fun set(value: Long) = MetricStore.update(meta, { value }) { value }
    fun testGetValue(pingName: String? = null): Long? = MetricStore.get(meta, pingName)
}

data class DistributionData(val values: Map<Long, Long> = emptyMap(), val sum: Long = 0, val count: Long = 0) {
    fun add(sample: Long): DistributionData {
        // Samples go into power-of-two buckets here, so 5, 6 and 7 all land in bucket 4. The
        // library spreads each power of two over several buckets.
        val bucket = if (sample <= 0) 0 else java.lang.Long.highestOneBit(sample)
        return DistributionData(values + (bucket to (values[bucket] ?: 0) + 1), sum + sample, count + 1)
    }
}

data class GleanTimerId(val id: Long)

open class TimingDistributionMetricType(private val meta: CommonMetricData, private val timeUnit: TimeUnit) {
    private val timers = java.util.concurrent.ConcurrentHashMap<Long, Long>()
    private val nextId = java.util.concurrent.atomic.AtomicLong()

    fun start(): GleanTimerId = GleanTimerId(nextId.incrementAndGet()).also { timers[it.id] = SystemClock.elapsedRealtimeNanos() }

    fun stopAndAccumulate(timerId: GleanTimerId?) {
        val started = timerId?.let { timers.remove(it.id) } ?: return
        accumulate(SystemClock.elapsedRealtimeNanos() - started)
    }

    fun cancel(timerId: GleanTimerId?) { timerId?.let { timers.remove(it.id) } }

    fun <T> measure(block: () -> T): T {
        val id = start()
        try { return block() } finally { stopAndAccumulate(id) }
    }

    /** Records samples given in this metric's time unit. */
    fun accumulateSamples(samples: List<Long>) = samples.forEach { accumulate(it * timeUnit.nanos) }

    private fun accumulate(nanos: Long) = MetricStore.update(meta, { DistributionData() }) { it.add(nanos) }

    fun testGetValue(pingName: String? = null): DistributionData? = MetricStore.get(meta, pingName)
}

open class MemoryDistributionMetricType(private val meta: CommonMetricData, private val memoryUnit: MemoryUnit) {
    fun accumulate(sample: Long) = MetricStore.update(meta, { DistributionData() }) { it.add(sample * memoryUnit.bytes) }
    fun accumulateSamples(samples: List<Long>) = samples.forEach(::accumulate)
    fun testGetValue(pingName: String? = null): DistributionData? = MetricStore.get(meta, pingName)
}

open class LabeledMetricType<T>(
    private val disabled: Boolean,
    private val category: String,
    private val lifetime: Lifetime,
    private val name: String,
    private val labels: Set<String>? = null,
    private val sendInPings: List<String>,
    private val subMetric: T,
) {
    private val children = java.util.concurrent.ConcurrentHashMap<String, Any>()

    /** The sub-metric for [label]; labels outside a fixed label set go to "__other__". */
    @Suppress("UNCHECKED_CAST")
    operator fun get(label: String): T {
        // Any label passes when there is no fixed set. The library also sends labels that are too
        // long or malformed, and dynamic labels past its per-metric limit, to "__other__".
        val actual = if (labels != null && label !in labels) "__other__" else label
        return children.getOrPut(actual) {
            val meta = CommonMetricData(category, name, sendInPings, lifetime, disabled, actual)
            when (subMetric) {
                is CounterMetric -> CounterMetric(meta)
                is StringMetricType -> StringMetricType(meta)
                is BooleanMetricType -> BooleanMetricType(meta)
                is QuantityMetricType -> QuantityMetricType(meta)
                else -> throw IllegalStateException("Can not create a labeled version of this metric type")
            }
        } as T
    }

    operator fun get(index: Int): T = get(labels?.elementAtOrNull(index) ?: "__other__")
}

interface EventExtras { fun toExtraRecord(): Map<String, String> }
class NoExtras : EventExtras { override fun toExtraRecord() = emptyMap<String, String>() }

data class RecordedEvent(val category: String, val name: String, val timestamp: Long, val extra: Map<String, String>?)

class EventMetricType<ExtraObject : EventExtras>(private val meta: CommonMetricData, private val allowedExtraKeys: List<String>) {
    fun record(extra: ExtraObject? = null) {
        val event = RecordedEvent(meta.category, meta.name, SystemClock.elapsedRealtime(),
            extra?.toExtraRecord()?.filterKeys { it in allowedExtraKeys }?.takeIf { it.isNotEmpty() })
        MetricStore.update(meta, { emptyList<RecordedEvent>() }) { it + event }
    }
    fun testGetValue(pingName: String? = null): List<RecordedEvent>? = MetricStore.get(meta, pingName)
}

open class ObjectMetricType<K>(private val meta: CommonMetricData) {
    /** The metric data it was built with (Glean's own metric reads it to build its recorder). */
    internal val metricData: CommonMetricData get() = meta
    /**
     * The object is stored as its toString() text; the library stores its JSON serialization.
     */
    fun set(obj: K) = MetricStore.update(meta, { obj.toString() }) { obj.toString() }
    fun testGetValue(pingName: String? = null): String? = MetricStore.get(meta, pingName)
}

/**
 * Here submit only takes the ping's values out of the store and returns them. The library's submit
 * assembles the ping, queues it for upload and returns nothing.
 */
class PingType<ReasonCodesEnum : Enum<ReasonCodesEnum>>(val name: String, val includeClientId: Boolean, val sendIfEmpty: Boolean) {
    /** Collects the ping's values out of the in-memory store. */
    fun submit(reason: ReasonCodesEnum? = null): Map<String, Any> = MetricStore.collect(name)
}
