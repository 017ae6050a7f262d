// Stand-in for application-services places PlacesManagerCounterMetrics (mozilla.appservices.places):
// a query counter and its error counter labelled by error kind.
package mozilla.appservices.places

import mozilla.telemetry.glean.private.CounterMetricType
import mozilla.telemetry.glean.private.LabeledMetricType

class PlacesManagerCounterMetrics(
    val count: CounterMetricType,
    val errCount: LabeledMetricType<CounterMetricType>,
)
