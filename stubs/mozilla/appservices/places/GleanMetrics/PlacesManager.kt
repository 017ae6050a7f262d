// Stand-in for application-services places metrics (org.mozilla.appservices.places.GleanMetrics):
// the "places_manager" write query counters, sent in the "metrics" ping.
package org.mozilla.appservices.places.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.CounterMetric
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.LabeledMetricType

object PlacesManager {
    val writeQueryCount: CounterMetric by lazy {
        CounterMetric(CommonMetricData("places_manager", "write_query_count", listOf("metrics"), Lifetime.PING, false))
    }
    val writeQueryErrorCount: LabeledMetricType<CounterMetric> by lazy {
        LabeledMetricType(false, "places_manager", Lifetime.PING, "write_query_error_count", null, listOf("metrics"),
            CounterMetric(CommonMetricData("places_manager", "write_query_error_count", listOf("metrics"), Lifetime.PING, false)))
    }
}
