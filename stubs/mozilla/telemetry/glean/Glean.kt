// Stand-in for Glean's entry point (mozilla.telemetry.glean): Glean / GleanInternalAPI. Nothing is
// uploaded; metrics are kept in memory (see internal.MetricStore).
package mozilla.telemetry.glean

import android.content.Context
import mozilla.telemetry.glean.internal.MetricStore

data class BuildInfo(val versionCode: String, val versionName: String, val buildDate: java.util.Calendar)

data class Configuration(
    val serverEndpoint: String? = null,
    val channel: String? = null,
    val maxEvents: Int? = null,
    val dataPath: String? = null,
)

open class GleanInternalAPI internal constructor() {
    var isInitialized = false
        private set
    var configuration = Configuration()
        private set
    var applicationContext: Context? = null
        private set

    @Synchronized
    fun initialize(applicationContext: Context, uploadEnabled: Boolean, configuration: Configuration = Configuration(), buildInfo: BuildInfo? = null) {
        if (isInitialized) return
        this.applicationContext = applicationContext
        this.configuration = configuration
        setCollectionEnabled(uploadEnabled)
        isInitialized = true
    }

    fun setCollectionEnabled(enabled: Boolean) {
        MetricStore.recordingEnabled = enabled
        if (!enabled) MetricStore.clear()
    }

    fun setUploadEnabled(enabled: Boolean) = setCollectionEnabled(enabled)

    fun getUploadEnabled(): Boolean = MetricStore.recordingEnabled

    fun registerPings(pings: Any) = Unit

    fun testResetGlean() { MetricStore.clear(); isInitialized = false }

    private val activeExperiments = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun setExperimentActive(experimentId: String, branch: String) { activeExperiments[experimentId] = branch }

    fun setExperimentInactive(experimentId: String) { activeExperiments.remove(experimentId) }

    companion object {
        /** The task that [setExperimentInactive] runs for one experiment id (minified name). */
        @JvmStatic fun c(experimentId: String): Any {
            Glean.setExperimentInactive(experimentId)
            return Unit
        }
    }
}

object Glean : GleanInternalAPI()
