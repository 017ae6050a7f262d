package places.client

import mozilla.telemetry.glean.internal.CounterMetric
import mozilla.telemetry.glean.private.LabeledMetricType

/**
 * Holds one plain counter and one labeled counter family.
 */
class CounterMetrics(
    val count: CounterMetric,
    val errCount: LabeledMetricType<CounterMetric>,
)
