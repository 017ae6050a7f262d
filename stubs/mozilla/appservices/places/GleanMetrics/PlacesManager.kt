// Stand-in for application-services places metrics (org.mozilla.appservices.places.GleanMetrics):
// the "places_manager" read and write query counters, sent in the "metrics" ping.
package org.mozilla.appservices.places.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.CounterMetric
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.LabeledMetricType

object PlacesManager {
    private fun counter(name: String) =
        CounterMetric(CommonMetricData("places_manager", name, listOf("metrics"), Lifetime.PING, false))

    private fun errors(name: String, labels: Set<String>?) =
        LabeledMetricType(false, "places_manager", Lifetime.PING, name, labels, listOf("metrics"), counter(name))

    val readQueryCount: CounterMetric by lazy { counter("read_query_count") }
    val readQueryErrorCount: LabeledMetricType<CounterMetric> by lazy { errors("read_query_error_count", null) }
    val writeQueryCount: CounterMetric by lazy { counter("write_query_count") }

    /** The sub-metric of [writeQueryErrorCount]. */
    val writeQueryErrorCountLabel: CounterMetric by lazy { counter("write_query_error_count") }
    val writeQueryErrorCount: LabeledMetricType<CounterMetric> by lazy {
        errors("write_query_error_count", setOf("bookmarks_corruption", "cannot_update_root", "invalid_bookmark_update",
            "invalid_parent", "json_parse_failed", "operation_interrupted", "places_connection_busy",
            "unexpected_places_exception", "unknown_bookmark_item", "url_parse_failed", "url_too_long"))
    }
}
