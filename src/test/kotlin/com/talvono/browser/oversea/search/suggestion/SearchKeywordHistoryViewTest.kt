package com.talvono.browser.oversea.search.suggestion

import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.data.bean.InputHistoryEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The search field's history grid: a tap hands the word on, a long tap removes it and says so. */
@RunWith(RobolectricTestRunner::class)
class SearchKeywordHistoryViewTest {
    @Test
    fun tapHandsTheWordOnAndLongTapRemovesIt() {
        val view = SearchKeywordHistoryView(RuntimeEnvironment.getApplication())
        val one = InputHistoryEntity(id = 1, isUrl = false, content = "one", ts = 1)
        val two = InputHistoryEntity(id = 2, isUrl = false, content = "two", ts = 2)
        val clicked = mutableListOf<InputHistoryEntity>()
        val deleted = mutableListOf<InputHistoryEntity>()
        view.onKeywordClick = { clicked += it }
        view.onKeywordDelete = { deleted += it }
        view.submitKeywords(listOf(one, two))

        view.adapter.onItemClick!!.invoke(two)
        // The long tap on the word's own cell.
        val grid = view.getChildAt(1) as RecyclerView
        grid.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1000, 1000)
        grid.getChildAt(0).performLongClick()

        assertEquals(listOf(two), clicked)
        assertEquals(listOf(one), deleted)
        // The list's diff runs off the main thread: wait for it.
        AppStart.until { view.adapter.currentList.size == 1 }
        assertEquals(listOf(two), view.adapter.currentList)
    }
}
