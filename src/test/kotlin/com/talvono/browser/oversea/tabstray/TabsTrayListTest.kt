/*
 * Runs Robolectric tests of the tray's list. Tabs are added to the browser store, the tray is
 * opened from the home bottom bar, and rows are clicked, long-pressed and closed. The tests then
 * check the store's tabs, closed tabs and selection, the tray store's picks and the navigation
 * destination. Rows are looked up by their "Page <id>" titles through row(), which lays the tray's
 * window out again on each call, so a row that left the list is seen as gone. The last test
 * follows closed tabs into the recently closed screen reached from history.
 */
package com.talvono.browser.oversea.tabstray

import android.os.Looper
import android.view.View
import androidx.activity.ComponentDialog
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.AppStart.find
import com.talvono.browser.oversea.AppStart.findShown
import com.talvono.browser.oversea.AppStart.until
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.library.LibrarySiteItemView
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.concept.storage.PageVisit
import mozilla.components.concept.storage.VisitType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tabs tray's list: a row's close button, picking tabs with a long press (back leaves it), the
 * corner icon closing tabs, and a closed tab restored from the recently closed screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class TabsTrayListTest {
    /**
     * Runs the tasks queued on the paused main looper, so clicks and store updates have landed
     * before an assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Tabs get the title "Page <id>" and an address ending in their id, which the row lookups and
     * URL checks rely on.
     */
    private fun openTray(vararg ids: String): Pair<com.talvono.browser.oversea.HomeActivity, TabsTrayFragment> {
        val home = AppStart.launch()
        ids.forEach { home.components.core.store.dispatch(TabListAction.AddTabAction(TabSessionState(id = it, content = ContentState("https://example.com/$it", title = "Page $it")))) }
        idle()
        AppStart.homeFragment(home).binding!!.bottomBar.binding.tabCounter.performClick()
        idle()
        // single() fails when the tray is not open or is open twice.
        return home to AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<TabsTrayFragment>().single()
    }

    /** The tray's window laid out, and the row that shows [title] (null when none does). */
    private fun row(tray: TabsTrayFragment, title: String): View? {
        val root = tray.dialog!!.window!!.decorView
        // The window is measured at exactly 1080 by 1920 and laid out before each lookup, so the
        // list shows its current rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        idle()
        // The matched view is the row's title text, and its parent is taken as the row. A missing
        // title gives null instead of throwing.
        return find(root, title)?.parent as View?
    }

    @Test
    fun aRowsCloseButtonClosesThatTabOnly() {
        val (home, tray) = openTray("a", "b", "c")
        // b is selected, so closing it tests which tab takes the selection.
        home.components.core.store.dispatch(TabListAction.SelectTabAction("b"))
        row(tray, "Page b")!!.findViewById<View>(R.id.tray_tab_close).performClick()
        idle()
        assertEquals(listOf("a", "c"), home.components.core.store.state.tabs.map { it.id })
        assertEquals("c", home.components.core.store.state.selectedTabId) // the tab now in its place
        // Looking again after the close finds no row for b.
        assertNull(row(tray, "Page b"))
        // The tray stays open, unlike closing the last tab, which goes home.
        assertTrue(row(tray, "Page c") != null && tray.dialog!!.isShowing)
    }

    @Test
    fun aLongPressPicksTabsThatTapsThenAddOrDrop() {
        val (home, tray) = openTray("a", "b")
        // The tray store's current picks, as a set of tab ids.
        fun picked() = tray.tabsTrayStore.state.selection.tabs().map { it.id }.toSet()
        row(tray, "Page a")!!.performLongClick()
        idle()
        assertEquals(setOf("a"), picked())
        // The picked row is marked activated.
        assertTrue(row(tray, "Page a")!!.isActivated)
        // While picking, a tap on another row adds it instead of opening the tab.
        row(tray, "Page b")!!.performClick()
        idle()
        assertEquals(setOf("a", "b"), picked())
        // A tap on a row that is already picked drops it.
        row(tray, "Page a")!!.performClick()
        idle()
        assertEquals(setOf("b"), picked())
        // Back leaves the picking and the tray stays; back again closes the tray.
        fun dest() = AppStart.navHost(home).navController.currentDestination!!.id
        // The dialog's own dispatcher receives back while the tray is shown.
        val back = (tray.dialog as ComponentDialog).onBackPressedDispatcher
        back.onBackPressed()
        idle()
        assertEquals(TabsTrayState.Selection.None, tray.tabsTrayStore.state.selection)
        assertEquals(R.id.tabsTrayFragment, dest())
        back.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, dest())
    }

    @Test
    fun theCornerIconClosesThePickedTabsThenAllTabsOfThePage() {
        val (home, tray) = openTray("a", "b", "c")
        row(tray, "Page a")!!.performLongClick()
        idle()
        // A picked tab closed by its own button leaves the picks.
        row(tray, "Page b")!!.performClick()
        idle()
        // With a and b picked, closing b by its button leaves a as the only pick.
        row(tray, "Page b")!!.findViewById<View>(R.id.tray_tab_close).performClick()
        idle()
        val icon = tray.binding!!.iconView
        // With a picked, the icon closes a only, which leaves c.
        icon.performClick()
        idle()
        assertEquals(listOf("c"), home.components.core.store.state.tabs.map { it.id })
        assertEquals(TabsTrayState.Selection.None, tray.tabsTrayStore.state.selection)
        // Nothing picked: every normal tab goes, through the home screen as when a mode's last tab closes.
        icon.performClick()
        idle()
        // The empty tab list is waited for through until, not read after a single idle.
        until { home.components.core.store.state.tabs.isEmpty() }
        assertEquals(R.id.homeFragment, AppStart.navHost(home).navController.currentDestination!!.id)
    }

    @Test
    fun anotherPageEndsThePickingSoItsCornerIconClosesThatPagesTabs() {
        val (home, tray) = openTray("a", "b")
        // The private tab is added after the tray opened, so the private page has a tab to close.
        home.components.core.store.dispatch(TabListAction.AddTabAction(TabSessionState(id = "p", content = ContentState("https://example.com/p", private = true))))
        row(tray, "Page a")!!.performLongClick()
        idle()
        // Switches to index 1, the private page, while a is picked.
        tray.binding!!.tabLayout.getTabAt(1)!!.select()
        idle()
        assertEquals(TabsTrayState.Selection.None, tray.tabsTrayStore.state.selection)
        // With nothing picked, the icon closes the private page's tabs; until waits for them to
        // go.
        tray.binding!!.iconView.performClick()
        until { home.components.core.store.state.tabs.none { it.content.private } }
        // The normal tabs, including the one picked earlier, are still there.
        assertEquals(listOf("a", "b"), home.components.core.store.state.tabs.map { it.id })
    }

    @Test
    fun closedTabsAreListedByTheRecentlyClosedScreenThatHistoryOpensForgottenAndRestored() {
        val (home, tray) = openTray("a", "b", "c")
        // A recorded visit gives history something to list.
        runBlocking { home.components.core.historyStorage.recordVisit("https://example.com/a", PageVisit(VisitType.LINK)) }
        // Closing b and then c makes them closed tabs.
        row(tray, "Page b")!!.findViewById<View>(R.id.tray_tab_close).performClick()
        idle()
        row(tray, "Page c")!!.findViewById<View>(R.id.tray_tab_close).performClick()
        idle()
        (tray.dialog as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        val navController = AppStart.navHost(home).navController
        navController.navigate(R.id.historyFragment)
        idle()
        // History's first row carries the entry of the recently closed tabs.
        val decor = home.window.decorView
        until { findShown(decor, home.getString(R.string.library_recently_closed_tabs)) != null }
        findShown(decor, home.getString(R.string.library_recently_closed_tabs))!!.performClick()
        idle()
        assertEquals(R.id.recentlyClosedFragment, navController.currentDestination!!.id)
        // The title text sits two levels inside its LibrarySiteItemView; the result is null when
        // no shown view has the title.
        fun closedRow(title: String) = findShown(decor, title)?.parent?.parent as LibrarySiteItemView?
        until { closedRow("Page b") != null && closedRow("Page c") != null }
        // A long press picks a row, whose close button then forgets that tab.
        closedRow("Page c")!!.performLongClick()
        idle()
        closedRow("Page c")!!.overflowView.performClick()
        until { closedRow("Page c") == null }
        // Only c was forgotten, so b is still offered.
        assertEquals(listOf("b"), home.components.core.store.state.closedTabs.map { it.id })
        // Back with a row picked drops the pick and stays; a tap then opens the tab.
        closedRow("Page b")!!.performLongClick()
        idle()
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.recentlyClosedFragment, navController.currentDestination!!.id)
        closedRow("Page b")!!.performClick()
        idle()
        assertEquals(R.id.browserFragment, navController.currentDestination!!.id)
        // The tap reopened b's address in the browser.
        assertEquals("https://example.com/b", home.components.core.store.state.selectedTab!!.content.url)
        // Open again, it is no longer a closed tab.
        assertEquals(emptyList<String>(), home.components.core.store.state.closedTabs.map { it.id })
    }
}
