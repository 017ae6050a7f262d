// Stand-in for Mozilla Android Components feature-session (mozilla.components.feature.session):
// HistoryDelegate, the engine's history tracking backed by a HistoryStorage.
package mozilla.components.feature.session

import android.net.Uri
import mozilla.components.concept.engine.history.HistoryTrackingDelegate
import mozilla.components.concept.storage.HistoryStorage
import mozilla.components.concept.storage.PageObservation
import mozilla.components.concept.storage.PageVisit

class HistoryDelegate(private val historyStorage: Lazy<HistoryStorage>) : HistoryTrackingDelegate {
    override suspend fun onVisited(uri: String, visit: PageVisit) {
        historyStorage.value.recordVisit(uri, visit)
    }

    override suspend fun onTitleChanged(uri: String, title: String) {
        historyStorage.value.recordObservation(uri, PageObservation(title = title))
    }

    /** Web pages only: no about:, data: or file: pages. */
    override fun shouldStoreUri(uri: String): Boolean = Uri.parse(uri).scheme in setOf("http", "https")
}
