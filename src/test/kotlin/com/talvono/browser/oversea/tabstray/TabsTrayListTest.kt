package com.talvono.browser.oversea.tabstray

import android.os.Looper
import android.view.View
import androidx.activity.ComponentDialog
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.AppStart.find
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.TabSessionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The tabs tray's list: a row's close button, and picking tabs with a long press (back leaves it). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class TabsTrayListTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openTray(vararg ids: String): Pair<com.talvono.browser.oversea.HomeActivity, TabsTrayFragment> {
        val home = AppStart.launch()
        ids.forEach { home.components.core.store.dispatch(TabListAction.AddTabAction(TabSessionState(id = it, content = ContentState("https://example.com/$it", title = "Page $it")))) }
        idle()
        AppStart.homeFragment(home).binding!!.bottomBar.binding.tabCounter.performClick()
        idle()
        return home to AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<TabsTrayFragment>().single()
    }

    /** The tray's window laid out, and the row that shows [title] (null when none does). */
    private fun row(tray: TabsTrayFragment, title: String): View? {
        val root = tray.dialog!!.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        idle()
        return find(root, title)?.parent as View?
    }

    @Test
    fun aRowsCloseButtonClosesThatTabOnly() {
        val (home, tray) = openTray("a", "b", "c")
        row(tray, "Page b")!!.findViewById<View>(R.id.tray_tab_close).performClick()
        idle()
        assertEquals(listOf("a", "c"), home.components.core.store.state.tabs.map { it.id })
        assertNull(row(tray, "Page b"))
        assertTrue(row(tray, "Page c") != null && tray.dialog!!.isShowing)
    }

    @Test
    fun aLongPressPicksTabsThatTapsThenAddOrDrop() {
        val (home, tray) = openTray("a", "b")
        fun picked() = tray.tabsTrayStore.state.selection.tabs().map { it.id }.toSet()
        row(tray, "Page a")!!.performLongClick()
        idle()
        assertEquals(setOf("a"), picked())
        assertTrue(row(tray, "Page a")!!.isActivated)
        row(tray, "Page b")!!.performClick()
        idle()
        assertEquals(setOf("a", "b"), picked())
        row(tray, "Page a")!!.performClick()
        idle()
        assertEquals(setOf("b"), picked())
        // Back leaves the picking and the tray stays; back again closes the tray.
        fun dest() = AppStart.navHost(home).navController.currentDestination!!.id
        val back = (tray.dialog as ComponentDialog).onBackPressedDispatcher
        back.onBackPressed()
        idle()
        assertEquals(TabsTrayState.Selection.None, tray.tabsTrayStore.state.selection)
        assertEquals(R.id.tabsTrayFragment, dest())
        back.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, dest())
    }
}
