package com.talvono.browser.oversea.components.history

import com.talvono.browser.oversea.library.history.HistoryItemTimeGroup
import org.junit.Assert.assertEquals
import org.junit.Test

/** History rows are grouped by when they were visited: today, yesterday, this week, this month, older. */
class HistoryTimeGroupTest {
    private val day = 24L * 60 * 60 * 1000

    private fun groupOf(visitedAt: Long) =
        HistoryDB.Regular(title = "t", url = "https://a.test/", visitedAt = visitedAt, isRemote = false).historyTimeGroup

    @Test
    fun visitsFallInTheNarrowestPeriod() {
        val midnight = HistoryItemTimeGroup.todayRange.first
        assertEquals(HistoryItemTimeGroup.Today, groupOf(System.currentTimeMillis()))
        assertEquals(HistoryItemTimeGroup.Yesterday, groupOf(midnight - 1))
        assertEquals(HistoryItemTimeGroup.ThisWeek, groupOf(midnight - 3 * day))
        assertEquals(HistoryItemTimeGroup.ThisMonth, groupOf(midnight - 20 * day))
        assertEquals(HistoryItemTimeGroup.Older, groupOf(midnight - 40 * day))
    }
}
