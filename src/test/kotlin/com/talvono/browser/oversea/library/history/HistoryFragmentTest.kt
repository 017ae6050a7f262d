package com.talvono.browser.oversea.library.history

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.BrowserApplication
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.library.LibrarySiteItemView
import kotlinx.coroutines.runBlocking
import mozilla.components.concept.storage.PageVisit
import mozilla.components.concept.storage.VisitType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The history screen lists a recorded visit under "Today"; a long tap selects it and delete removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApplication::class)
class HistoryFragmentTest {
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun aRecordedVisitIsListedSelectedAndDeleted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val storage = activity.components.core.historyStorage
        runBlocking { storage.recordVisit("https://one.test/", PageVisit(VisitType.TYPED)) }
        val fragment = HistoryFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list: RecyclerView = fragment.binding!!.historyList
        waitFor { list.childCount == 1 }
        val row = list.getChildAt(0) as android.view.ViewGroup
        assertEquals("Today", (row.getChildAt(0) as TextView).text.toString())
        val site = row.getChildAt(1) as LibrarySiteItemView
        assertEquals("https://one.test/", site.urlView.text.toString())

        site.performLongClick()
        val mode = fragment.historyStore.state.mode as HistoryFragmentState.Mode.Selection
        fragment.historyInteractor.onDeleteSome(mode.selectedItems)
        waitFor { fragment.historyStore.state.isEmpty }
        assertTrue(runBlocking { storage.getVisited() }.isEmpty())
    }

    @Test
    fun deletingTheLastHourRemovesARecentVisit() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val storage = activity.components.core.historyStorage
        runBlocking { storage.recordVisit("https://two.test/", PageVisit(VisitType.LINK)) }
        val fragment = HistoryFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.historyStore.state.items.size == 1 }

        DeleteTimeRangeSelectionHandler(fragment).invoke(0)

        waitFor { fragment.historyStore.state.isEmpty }
        assertTrue(runBlocking { storage.getVisited() }.isEmpty())
    }
}
