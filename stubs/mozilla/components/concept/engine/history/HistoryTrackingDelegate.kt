// Stand-in for Mozilla Android Components concept-engine (mozilla.components.concept.engine.history):
// the engine's hook for recording the pages a session visits.
package mozilla.components.concept.engine.history

import mozilla.components.concept.storage.PageVisit

interface HistoryTrackingDelegate {
    /** A top-level page [uri] was visited. */
    suspend fun onVisited(uri: String, visit: PageVisit)

    /** The page at [uri] reported its [title]. */
    suspend fun onTitleChanged(uri: String, title: String)

    /** Whether a visit to [uri] is recorded at all. */
    fun shouldStoreUri(uri: String): Boolean
}
