// Stand-in for Glean's own generated metric objects (mozilla.telemetry.glean.GleanMetrics). Each
// member is the lazy builder of one of Glean's internal metrics, called from the app's merged
// lambda classes; Glean records those metrics itself and the app never reads them, so each
// builder gives Unit here.
package mozilla.telemetry.glean.GleanMetrics


object GleanBaseline {
    @JvmStatic fun a(): Any = Unit
}

object GleanClientAnnotation {
    @JvmStatic fun a(): Any = Unit
}

object GleanDatabase {
    @JvmStatic fun b(): Any = Unit
    @JvmStatic fun c(): Any = Unit
}

object GleanError {
    @JvmStatic fun a(): Any = Unit
    @JvmStatic fun b(): Any = Unit
    @JvmStatic fun e(): Any = Unit
    @JvmStatic fun f(): Any = Unit
}

object GleanInternalMetrics {
    @JvmStatic fun a(): Any = Unit
    @JvmStatic fun c(): Any = Unit
    @JvmStatic fun d(): Any = Unit
    @JvmStatic fun e(): Any = Unit
    @JvmStatic fun g(): Any = Unit
    @JvmStatic fun i(): Any = Unit
    @JvmStatic fun j(): Any = Unit
    @JvmStatic fun k(): Any = Unit
    @JvmStatic fun l(): Any = Unit
    @JvmStatic fun m(): Any = Unit
    @JvmStatic fun n(): Any = Unit
    @JvmStatic fun p(): Any = Unit
    @JvmStatic fun q(): Any = Unit
    @JvmStatic fun r(): Any = Unit
    @JvmStatic fun t(): Any = Unit
}

object GleanInternalMetricsAttribution {
    @JvmStatic fun a(): Any = Unit
    @JvmStatic fun b(): Any = Unit
    @JvmStatic fun e(): Any = Unit
}

object GleanInternalMetricsDistribution {
    @JvmStatic fun a(): Any = Unit
}

object GleanUpload {
    @JvmStatic fun b(): Any = Unit
    @JvmStatic fun d(): Any = Unit
    @JvmStatic fun e(): Any = Unit
    @JvmStatic fun f(): Any = Unit
    @JvmStatic fun g(): Any = Unit
    @JvmStatic fun h(): Any = Unit
    @JvmStatic fun i(): Any = Unit
}

object GleanValidation {
    @JvmStatic fun c(): Any = Unit
    @JvmStatic fun d(): Any = Unit
}
