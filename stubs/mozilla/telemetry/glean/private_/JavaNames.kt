// Java names for Glean's metric types (mozilla.telemetry.glean.private): `private` is a Java keyword,
// so the app's Java code names that package `private_`. Each class here is the Glean type itself.
package mozilla.telemetry.glean.private_

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.internal.MemoryUnit
import mozilla.telemetry.glean.internal.TimeUnit

class TimingDistributionMetricType(meta: CommonMetricData, timeUnit: TimeUnit) :
    mozilla.telemetry.glean.private.TimingDistributionMetricType(meta, timeUnit)

class MemoryDistributionMetricType(meta: CommonMetricData, memoryUnit: MemoryUnit) :
    mozilla.telemetry.glean.private.MemoryDistributionMetricType(meta, memoryUnit)

class LabeledMetricType<T>(
    disabled: Boolean, category: String, lifetime: Lifetime, name: String, labels: Set<String>?,
    sendInPings: List<String>, subMetric: T,
) : mozilla.telemetry.glean.private.LabeledMetricType<T>(disabled, category, lifetime, name, labels, sendInPings, subMetric)

class ObjectMetricType<K>(meta: CommonMetricData) : mozilla.telemetry.glean.private.ObjectMetricType<K>(meta) {
    companion object {
        /** Glean's accessor (minified `a`) for what an object metric records through: here its metric data. */
        @JvmStatic
        fun a(metric: mozilla.telemetry.glean.private.ObjectMetricType<*>): CommonMetricData = metric.metricData
    }
}
