/*
 * Records two visits and ages one of them by two hours directly in the places database. It then
 * loads both into a HistoryFragment and runs the time-range handler's first option, expecting the
 * fragment's store and the storage each to keep only the older visit.
 */
package com.talvono.browser.oversea.library.history

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.talvono.browser.oversea.BrowserApplication
import com.talvono.browser.oversea.ext.components
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.storage.sync.PlacesDatabase
import mozilla.components.concept.storage.PageVisit
import mozilla.components.concept.storage.VisitType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Deleting history by time range (the first commit's DeleteTimeRangeSelectionHandler) removes a recent visit and keeps an older one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApplication::class)
class HistoryFragmentTest {
    /**
     * Polls up to 100 times, draining the main looper before each check and sleeping 20 ms after a
     * miss. A condition therefore gets roughly 100 × 20 ms = 2 seconds before the AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun deletingTheLastHourRemovesARecentVisit() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val storage = activity.components.core.historyStorage
        // The places database outlives a test: it starts empty.
        runBlocking { storage.deleteEverything(); storage.recordVisit("https://old.test/", PageVisit(VisitType.LINK)); storage.recordVisit("https://two.test/", PageVisit(VisitType.LINK)) }
        // A visit two hours old stays.
        PlacesDatabase.get(activity).writableDatabase.execSQL("UPDATE visits SET visit_time = visit_time - 7200000 WHERE url = ?", arrayOf("https://old.test/"))
        val fragment = HistoryFragment()
        // commitNow attaches the fragment synchronously, so it is running before the wait reads
        // its historyStore.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.historyStore.state.items.size == 2 }

        // Option 0 has to cover the present but not two hours back: the recent visit goes and the
        // older one stays.
        DeleteTimeRangeSelectionHandler(fragment).invoke(0)

        waitFor { fragment.historyStore.state.items.size == 1 }
        assertEquals(listOf("https://old.test/"), runBlocking { storage.getVisited() })
    }
}
