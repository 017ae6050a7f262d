/*
 * Robolectric tests that start the home, tap the Wikipedia shortcut to reach the browser screen,
 * then work its bottom bar and check the navigation destination, bookmark storage or WebView
 * calls. Every tap is followed by idle, which runs the main looper so the click's posted work and
 * navigation finish before the test checks anything. bar and menuItem always look up the current
 * BrowserFragment again rather than keeping a view, since popping back can rebuild its views.
 */
package com.talvono.browser.oversea.browser

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import mozilla.components.browser.engine.system.SystemEngineSession
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.selector.selectedTab
import com.talvono.browser.oversea.AppStart.find

/** The browser screen's bottom bar (BrowserBottomBarView): its menu, tabs, forward and home buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class BrowserBottomBarTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Found text usually sits in a non-clickable child, so this climbs through the parents to the
     * first clickable view and clicks that.
     */
    private fun tap(view: View): Unit = if (view.isClickable) { view.performClick(); idle() } else tap(view.parent as View)

    /**
     * single() fails the test unless exactly one BrowserFragment is attached to the nav host.
     */
    private fun bar(home: HomeActivity) =
        AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single().binding.bottomBar

    /**
     * The menu opens as a dialog, so the item is searched in the latest dialog's views.
     */
    private fun menuItem(home: HomeActivity, text: String) {
        bar(home).menuButton.performClick()
        idle()
        tap(find(ShadowDialog.getLatestDialog().window!!.decorView, text)!!)
    }

    @Test
    fun theBrowserBarBookmarksThePageAndOpensBookmarksTheTabsTrayAndHome() {
        val home = AppStart.launch()
        val nav = AppStart.navHost(home).navController
        tap(find(home.window.decorView, "Wikipedia")!!)
        assertEquals(R.id.browserFragment, nav.currentDestination!!.id)

        // The page's own entry, under the page's title; the bookmark is written off the main thread.
        val url = "https://www.wikipedia.org/"
        val storage = home.components.core.bookmarksStorage
        // Existing bookmarks for the URL are removed first, so the later check sees only the one
        // the menu tap writes.
        runBlocking { storage.getBookmarksWithUrl(url).forEach { storage.deleteNode(it.guid) } }
        val store = home.components.core.store
        // A known title is set so the saved bookmark's title can be compared exactly.
        store.dispatch(ContentAction.UpdateTitleAction(store.state.selectedTabId!!, "Wikipedia, the free encyclopedia"))
        menuItem(home, home.getString(R.string.browser_menu_add_bookmark))
        val bookmarked = { runBlocking { storage.getBookmarksWithUrl(url) }.filter { it.url == url }.map { it.title } }
        AppStart.until { bookmarked().isNotEmpty() }
        assertEquals(listOf("Wikipedia, the free encyclopedia"), bookmarked())

        menuItem(home, "Bookmarks")
        assertEquals(R.id.bookmarkFragment, nav.currentDestination!!.id)
        // With inclusive false, the pop returns to the browser screen and keeps it, so the bar can
        // be found again.
        nav.popBackStack(R.id.browserFragment, false)
        idle()
        tap(bar(home).findViewById(R.id.tab_counter))
        assertEquals(R.id.tabsTrayFragment, nav.currentDestination!!.id)
        nav.popBackStack(R.id.browserFragment, false)
        idle()
        tap(bar(home).findViewById(R.id.home_button))
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
    }

    @Test
    fun forwardGoesForwardInTheTabOnceThereIsAPageAhead() {
        val home = AppStart.launch()
        tap(find(home.window.decorView, "Wikipedia")!!)
        val webView = (home.components.core.store.state.selectedTab!!.engineState.engineSession as SystemEngineSession).webView
        val forward = bar(home).findViewById<View>(R.id.forward_button)
        assertTrue(!forward.isEnabled)
        // Two history entries and a step back leave one page ahead; onPageFinished makes the bar
        // read the tab's state again.
        shadowOf(webView).pushEntryToHistory("https://www.wikipedia.org/")
        shadowOf(webView).pushEntryToHistory("https://en.wikipedia.org/wiki/Moon")
        webView.goBack()
        webView.webViewClient.onPageFinished(webView, "https://www.wikipedia.org/")
        idle()
        assertTrue(forward.isEnabled)
        tap(forward)
        // The forward tap must call the WebView's goForward exactly once and keep the browser
        // screen shown.
        assertEquals(1, shadowOf(webView).goForwardInvocations)
        assertEquals(R.id.browserFragment, AppStart.navHost(home).navController.currentDestination!!.id)
    }
}
