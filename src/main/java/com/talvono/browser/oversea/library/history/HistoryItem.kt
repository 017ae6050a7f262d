/*
 * Models history list entries as a closed set: single URL visits, metadata visits, and groups of
 * metadata visits, each timestamped.
 */
package com.talvono.browser.oversea.library.history

import mozilla.components.concept.storage.HistoryMetadataKey

sealed class HistoryItem {
    data class Group(val visitedAt: Long ,val historyMetadata:ArrayList<MetaData>) : HistoryItem()
    data class MetaData(val visitedAt: Long ,val key: HistoryMetadataKey) : HistoryItem()
    data class Item(val visitedAt: Long ,val url: String) : HistoryItem()
}
