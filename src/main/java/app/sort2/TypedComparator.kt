/*
 * Sorts newest first. When kind is 0, items are cast to HistoryTimestamp and ordered by visitedAt;
 * any other kind casts to RecentEntry and orders by metadata timestamp. Items of the wrong type
 * throw ClassCastException.
 */
package app.sort2

import app.recent.RecentEntry
import com.talvono.browser.oversea.components.history.HistoryDB as HistoryTimestamp

import java.util.Comparator

// kind 为 0 时按历史记录时间降序，否则按条目时间戳降序
class TypedComparator(val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return when (kind) {
            0 -> compareValues(
                (b as HistoryTimestamp).visitedAt,
                (a as HistoryTimestamp).visitedAt
            )

            else -> compareValues(
                (b as RecentEntry).metadata.timestamp,
                (a as RecentEntry).metadata.timestamp
            )
        }
    }
}
