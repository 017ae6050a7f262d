/*
 * Models a history entry as one of three kinds: a single visit, a visit with metadata and view
 * time, or a titled group of metadata entries. Each kind supplies visitedAt, and the shared base
 * class turns that timestamp into a time bucket so entries can be sorted under headings.
 */
package com.talvono.browser.oversea.components.history

import com.talvono.browser.oversea.library.history.HistoryItemTimeGroup
import mozilla.components.concept.storage.HistoryMetadataKey

sealed class HistoryDB {
    abstract val visitedAt: Long

    /**
     * Computed once, on first access, by testing the ranges in order from today to this month and
     * falling back to Older; the first range that matches wins, and the result stays fixed
     * afterwards even if the day rolls over.
     */
    val historyTimeGroup: HistoryItemTimeGroup by lazy {
        when {
            HistoryItemTimeGroup.todayRange.contains(visitedAt) -> HistoryItemTimeGroup.Today
            HistoryItemTimeGroup.yesterdayRange.contains(visitedAt) -> HistoryItemTimeGroup.Yesterday
            HistoryItemTimeGroup.thisWeekRange.contains(visitedAt) -> HistoryItemTimeGroup.ThisWeek
            HistoryItemTimeGroup.thisMonthRange.contains(visitedAt) -> HistoryItemTimeGroup.ThisMonth
            else -> HistoryItemTimeGroup.Older
        }
    }
    data class Regular(
        val title: String,
        val url: String,
        override val visitedAt: Long,
        val selected: Boolean = false,
        val isRemote: Boolean,
    ) : HistoryDB()
    data class Metadata(
        val title: String,
        val url: String,
        override val visitedAt: Long,
        val totalViewTime: Int,
        val historyMetadataKey: HistoryMetadataKey,
        val selected: Boolean = false,
    ) : HistoryDB()
    /**
     * visitedAt is passed in separately and is not derived from the items, so the group's time
     * bucket depends only on that value.
     */
    data class Group(
        val title: String,
        override val visitedAt: Long,
        val items: List<Metadata>,
        val selected: Boolean,
    ) : HistoryDB()
}
