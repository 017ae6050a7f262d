package com.talvono.browser.oversea.library.history

import mozilla.components.concept.storage.HistoryMetadataKey

/**
 * One entry of the history list: a plain visit, a page visited with metadata, or a group of
 * metadata entries shown as one row.
 */
sealed class History {
    abstract val visitedAt: Long

    data class Regular(
        @JvmField val url: String,
        override val visitedAt: Long,
        @JvmField val title: String? = null,
    ) : History()

    data class Group(
        override val visitedAt: Long,
        val items: List<Metadata>,
    ) : History()

    data class Metadata(
        val id: Int,
        val title: String,
        @JvmField val url: String,
        override val visitedAt: Long,
        val historyMetadataKey: HistoryMetadataKey,
    ) : History() {
        /**
         * The same key as [historyMetadataKey], under the name the list's callers read.
         */
        @JvmField val key: HistoryMetadataKey = historyMetadataKey
    }
}
