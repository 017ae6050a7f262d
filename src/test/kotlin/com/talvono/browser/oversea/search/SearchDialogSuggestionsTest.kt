/*
 * A Robolectric test that adds a bookmark to the Mobile root, opens the search dialog from home
 * with a page already open, and types part of the bookmark's title. awesomeBar is measured and
 * laid out on every poll until a row with the title can be found. The tap on that row must open
 * the bookmark in a new tab after the existing one and move navigation to browserFragment.
 */
package com.talvono.browser.oversea.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import kotlinx.coroutines.runBlocking
import mozilla.appservices.places.BookmarkRoot
import mozilla.components.browser.state.selector.selectedTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.talvono.browser.oversea.AppStart.find

/**
 * The search dialog's suggestions as the user types: a matching bookmark is offered and a tap opens
 * it. (The search engine's own suggestions come from its third-party server, not rebuilt here.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class SearchDialogSuggestionsTest {
    /**
     * Runs every task already queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Tries up to 250 times, draining the looper and sleeping 20 ms between tries (about 5 s plus
     * idle time), and returns the first non-null value; otherwise it throws AssertionError.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        repeat(250) { idle(); get()?.let { return it }; Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    @Test
    fun aMatchingBookmarkIsSuggestedAndOpensOnATap() {
        val home = AppStart.launch()
        // Storage calls are suspend functions, so runBlocking waits until the bookmark is stored
        // before the dialog opens.
        runBlocking { home.components.core.bookmarksStorage.addItem(BookmarkRoot.Mobile.id, "https://example.com/kotlin", "Kotlin notes", null) }
        home.components.useCases.tabsUseCases.addTab("https://example.com/") // a page already open: home's search leaves it
        AppStart.homeFragment(home).binding!!.searchView.binding.tvHint.performClick()
        idle()
        val dialog = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single()
        // "Kotlin" is the start of the bookmark title "Kotlin notes"; no idle is run, because
        // waitFor below drains the looper.
        dialog.binding!!.searchView.binding.searchEditText.setText("Kotlin")
        val bar = dialog.binding!!.awesomeBar
        // Layout is redone on every try, because the row can arrive after the first pass.
        val row = waitFor {
            bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            bar.layout(0, 0, 1080, bar.measuredHeight)
            find(bar, "Kotlin notes")
        }
        row.performClick()
        // Waits for the selected tab's URL itself, not just for any new tab.
        waitFor { home.components.core.store.state.selectedTab?.takeIf { it.content.url == "https://example.com/kotlin" } }
        assertEquals(R.id.browserFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        // The earlier page stays first, so the bookmark opened in a second tab and did not replace
        // it.
        assertEquals(listOf("https://example.com/", "https://example.com/kotlin"), home.components.core.store.state.tabs.map { it.content.url })
    }
}
