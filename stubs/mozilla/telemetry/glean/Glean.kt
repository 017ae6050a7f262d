// Stand-in for Glean's entry point (mozilla.telemetry.glean): Glean / GleanInternalAPI and its lifecycle observer. Nothing is
// uploaded; metrics are kept in memory (see internal.MetricStore).
package mozilla.telemetry.glean

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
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

    /** Pings submitted so far, each with the values collected into it (nothing is uploaded). */
    val submittedPings = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Map<String, Any>>>()

    fun submitPingByName(pingName: String) { submittedPings += pingName to MetricStore.collect(pingName) }

    internal fun handleForegroundEvent() = submitPingByName("baseline")

    internal fun handleBackgroundEvent() { submitPingByName("baseline"); submitPingByName("events") }

    companion object {
        /** The task that [setExperimentInactive] runs for one experiment id (minified name). */
        @JvmStatic fun c(experimentId: String): Any {
            Glean.setExperimentInactive(experimentId)
            return Unit
        }

        /** The builder of Glean's lifecycle observer (its lazy value; minified name). */
        @JvmStatic fun b(): Any = GleanLifecycleObserver()
    }
}

/** Watches the app come to the foreground and go to the background; each submits the baseline ping. */
class GleanLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) = Glean.handleForegroundEvent()

    override fun onStop(owner: LifecycleOwner) = Glean.handleBackgroundEvent()
}

object Glean : GleanInternalAPI()
