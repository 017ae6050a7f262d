/*
 * Drives the history screen inside the launched HomeActivity. Each test records visits in the
 * history storage or clears it, navigates to historyFragment and acts on the shown views. It then
 * checks the storage, the browser store or the nav controller's destination. Helpers wait for text
 * to appear, climb from a text view to its clickable row, and read back the visited URLs, and
 * open() clears the storage first so the list starts with exactly two visits.
 */
package com.talvono.browser.oversea.library.history

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.components.dialog.CommonMenuItemDialog
import com.talvono.browser.oversea.ext.components
import ext.browsingModeManager
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.engine.system.SystemEngineSession
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.concept.storage.PageObservation
import mozilla.components.concept.storage.PageVisit
import mozilla.components.concept.storage.VisitType
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.talvono.browser.oversea.AppStart.findShown
import com.talvono.browser.oversea.AppStart.until

/** The history screen (HistoryFragment) from the app's start: a visited page listed, a visit opened, one deleted, all deleted, one found by its title's word. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class HistoryScreenTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Waits until the text is shown, then climbs parents to the nearest clickable view, which the
     * tests treat as the row. The text view itself counts if it is clickable.
     */
    private fun row(home: HomeActivity, url: String): View {
        until { findShown(home.window.decorView, url) != null }
        var view = findShown(home.window.decorView, url)!!
        while (!view.isClickable) view = view.parent as View
        return view
    }

    private fun visited(home: HomeActivity) = runBlocking { home.components.core.historyStorage.getVisited() }

    /** The two visits recorded (the places database outlives a test), the history screen opened. */
    private fun open(): HomeActivity {
        val home = AppStart.launch()
        runBlocking {
            home.components.core.historyStorage.deleteEverything()
            home.components.core.historyStorage.recordVisit("https://one.test/", PageVisit(VisitType.LINK))
            home.components.core.historyStorage.recordVisit("https://two.test/", PageVisit(VisitType.LINK))
        }
        AppStart.navHost(home).navController.navigate(R.id.historyFragment)
        // Runs the navigation and the fragment's first queued work before callers look for rows.
        idle()
        return home
    }

    /** A page opened from a home shortcut: the WebView reports it and its title to its history, and the history screen lists it under its title. */
    @Test
    fun aVisitedPageIsListed() {
        val home = AppStart.launch()
        runBlocking { home.components.core.historyStorage.deleteEverything() }
        // The shortcut's label is found and its parents climbed to the clickable tile, as row()
        // does for history rows.
        var shortcut = findShown(home.window.decorView, "Wikipedia")!!
        while (!shortcut.isClickable) shortcut = shortcut.parent as View
        shortcut.performClick()
        idle()
        // The selected tab's engine session is expected to be a SystemEngineSession, whose WebView
        // holds the clients that feed history.
        val webView = (home.components.core.store.state.selectedTab!!.engineState.engineSession as SystemEngineSession).webView
        // The test calls the WebView's client callbacks itself, in the order a loaded page gives
        // them: first the visited URL, then its title.
        webView.webViewClient.doUpdateVisitedHistory(webView, "https://www.wikipedia.org/", false)
        webView.webChromeClient!!.onReceivedTitle(webView, "The free encyclopedia")
        // getDetailedVisits(0) reads visits from time 0, so all of them. The wait ends once the
        // title has been stored with a visit.
        until { runBlocking { home.components.core.historyStorage.getDetailedVisits(0) }.any { it.title == "The free encyclopedia" } }
        AppStart.navHost(home).navController.navigate(R.id.historyFragment)
        // The row is found by its title, and the URL must be shown inside that same row.
        assertTrue(findShown(row(home, "The free encyclopedia"), "https://www.wikipedia.org/") != null)
    }

    @Test
    fun withNoVisitsTheRecentlyClosedTabsAreStillReached() {
        val home = AppStart.launch()
        runBlocking { home.components.core.historyStorage.deleteEverything() }
        AppStart.navHost(home).navController.navigate(R.id.historyFragment)
        idle()
        // The empty text shows the load finished with no visits before the recently closed tabs
        // link is tapped.
        until { findShown(home.window.decorView, home.getString(R.string.history_empty)) != null }
        findShown(home.window.decorView, home.getString(R.string.library_recently_closed_tabs))!!.performClick()
        idle()
        assertEquals(R.id.recentlyClosedFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        // Its history row puts history back in its place: one back then goes home.
        until { home.findViewById<View>(R.id.siteAllTabsView)?.isShown == true }
        home.findViewById<View>(R.id.siteAllTabsView).performClick()
        idle()
        assertEquals(R.id.historyFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, AppStart.navHost(home).navController.currentDestination!!.id)
    }

    /** A closed tab is offered again by the next process (a new components container on the same app data). */
    @Test
    fun theRecentlyClosedTabsOutliveTheProcess() {
        val home = AppStart.launch()
        // addTab returns the new tab's id, which removeTab closes at once; selectTab = false
        // leaves the selected tab as it was.
        home.components.useCases.tabsUseCases.run { removeTab(addTab("https://closed.test/", selectTab = false)) }
        idle()
        // Nothing is handed over from home's store, so the closed tab can reach next.store only
        // through the app's stored data.
        val next = app.components.PublicSuffixContext.Core(home.application, com.talvono.browser.oversea.components.SearchEngineMiddleware(home.application))
        assertEquals("https://closed.test/", next.store.state.closedTabs.first().url)
    }

    @Test
    fun theTitleBarShowsTheScreensTitleAndItsUpArrowGoesBack() {
        val home = open()
        // The toolbar must be shown while history is open and hidden again once home is reached.
        val bar = home.findViewById<Toolbar>(R.id.navigation_toolbar)
        assertTrue(bar.isShown)
        assertEquals(home.getString(R.string.library_history), bar.title)
        (0 until bar.childCount).map(bar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        idle()
        assertEquals(R.id.homeFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        assertFalse(bar.isShown)
    }

    @Test
    fun aTapOpensTheVisitInTheBrowser() {
        val home = open()
        row(home, "https://two.test/").performClick()
        idle()
        assertEquals(R.id.browserFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        assertEquals("https://two.test/", home.components.core.store.state.selectedTab!!.content.url)
    }

    @Test
    fun aTapInPrivateModeOpensTheVisitInAPrivateTab() {
        val home = open()
        // The mode is switched after the screen opened, so the tap must read it at tap time, and
        // it must still be Private afterwards.
        home.browsingModeManager.mode = BrowsingMode.Private
        row(home, "https://two.test/").performClick()
        idle()
        assertTrue(home.components.core.store.state.selectedTab!!.content.private)
        assertEquals(BrowsingMode.Private, home.browsingModeManager.mode)
    }

    @Test
    fun aLongTapSelectsAndTheMenuDeletesTheSelectedVisit() {
        val home = open()
        // A long click selects the row instead of opening it, and the bar item then acts on that
        // selection.
        row(home, "https://one.test/").performLongClick()
        idle()
        AppStart.clickBarItem(home, home.getString(R.string.history_delete_title))
        // The wait needs both the storage and the list to have lost the visit.
        until { "https://one.test/" !in visited(home) && findShown(home.window.decorView, "https://one.test/") == null }
        assertTrue("https://two.test/" in visited(home))
        // row() waits for the kept visit's row to be shown, so it must still be listed.
        row(home, "https://two.test/")
    }

    @Test
    fun theMenuDeletesEverythingPickedInTheTimeRangeDialog() {
        val home = open()
        // A closed tab, which the recently closed tabs offer until all of history goes.
        home.components.useCases.tabsUseCases.run { removeTab(addTab("https://closed.test/", selectTab = false)) }
        // Waiting for a row makes sure the list has loaded before the bar's delete item is used.
        row(home, "https://one.test/")
        AppStart.clickBarItem(home, home.getString(R.string.delete_history_prompt_title))
        val dialog = ShadowDialog.getLatestDialog() as CommonMenuItemDialog
        var everything = findShown(dialog.window!!.decorView, home.getString(R.string.delete_history_prompt_button_everything))!!
        while (!everything.isClickable) everything = everything.parent as View
        everything.performClick()
        // The positive button applies the option picked just above.
        dialog.binding.positive.performClick()
        until { visited(home).isEmpty() && findShown(home.window.decorView, "https://two.test/") == null }
        // Deleting everything must clear the store's recently closed tabs as well as the visits.
        assertEquals(emptyList<Any>(), home.components.core.store.state.closedTabs)
    }

    @Test
    fun theSearchFindsAVisitedPageByAWordOfItsTitleAndOpensIt() {
        val home = open()
        // The observation gives two.test the title searched for below; one.test gets no title
        // here.
        runBlocking { home.components.core.historyStorage.recordObservation("https://two.test/", PageObservation(title = "Garden notes")) }
        row(home, "https://two.test/")
        assertTrue(shadowOf(home).clickMenuItem(R.string.history_search_hint))
        idle()
        // The search dialog lives in the nav host's child fragment manager; single() requires
        // exactly one.
        val dialog = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<HistorySearchDialogFragment>().single()
        val window = dialog.dialog!!.window!!.decorView
        // Words typed and cleared at once: the slower lookup of the words shows nothing under the empty field.
        dialog.toolbarView.toolbar.edit.urlView.setText("garden")
        dialog.toolbarView.toolbar.edit.urlView.setText("")
        // About 20 × 20 ms = 400 ms of sleeps with the looper drained gives the "garden" lookup
        // time to return before checking that nothing shows.
        repeat(20) { Thread.sleep(20); idle() }
        assertEquals(null, findShown(window, "Garden notes"))
        dialog.toolbarView.toolbar.edit.urlView.setText("garden")
        until { findShown(window, "Garden notes") != null }
        // Only the page whose title holds the word may be listed.
        assertEquals(null, findShown(window, "https://one.test/"))
        var result = findShown(window, "Garden notes")!!
        while (!result.isClickable) result = result.parent as View
        result.performClick()
        idle()
        assertEquals(R.id.browserFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        assertEquals("https://two.test/", home.components.core.store.state.selectedTab!!.content.url)
    }
}
