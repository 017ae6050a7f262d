package history.model

import mozilla.components.concept.storage.HistoryMetadata

/**
 * Closed set of history entries; both kinds allow a null title.
 */
sealed class RecentHistoryItem {

    /**
     * Represents an item in history with a title and a URL.
     */
    data class RecentHistoryHighlight(val title: String?, val url: String?) : RecentHistoryItem()

    /**
     * Represents an item in grouped history that holds a [HistoryMetadata] data.
     */
    data class RecentHistoryGroup(val title: String?, val historyMetadata: HistoryMetadata?) : RecentHistoryItem()
}
