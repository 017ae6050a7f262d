/*
 * Groups a Glean counter with a labeled counter set named for errors.
 */
package places.client

import mozilla.telemetry.glean.private.CounterMetricType
import mozilla.telemetry.glean.private.LabeledMetricType

class CounterMetrics(
    val count: CounterMetricType,
    val errCount: LabeledMetricType<CounterMetricType>,
)
