/*
 * Launches the app with two normal tabs and one private tab, opens the tray with the home bottom
 * bar's tabs button, and finds the normal list by walking the tray's view tree. The list's adapter
 * must hold only a and b. Closing a through the tray's interactor must then leave the adapter with
 * b alone.
 */
package com.talvono.browser.oversea.tabstray

import com.talvono.browser.oversea.AppStart
import android.os.Looper
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.tabstray.browser.NormalBrowserTrayList
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.TabSessionState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The tabs tray opened from home lists the browser's normal tabs, and closing one drops it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class TabsTrayTest {

    @Test
    fun trayListsTheNormalTabsAndClosesOne() {
        val home = AppStart.launch()
        val store = home.components.core.store
        store.dispatch(TabListAction.AddTabAction(TabSessionState(id = "a", content = ContentState("https://example.com/a", title = "Page A"))))
        store.dispatch(TabListAction.AddTabAction(TabSessionState(id = "b", content = ContentState("https://example.com/b", title = "Page B"))))
        // The private tab has no title and must not appear in the normal list.
        store.dispatch(TabListAction.AddTabAction(TabSessionState(id = "p", content = ContentState("https://example.com/p", private = true))))

        val host = AppStart.navHost(home)
        // The home bottom bar's tabs button.
        AppStart.homeFragment(home).binding!!.bottomBar.binding.tabCounter.performClick()
        // Lets the navigation to the tray run.
        shadowOf(Looper.getMainLooper()).idle()

        val tray = host.childFragmentManager.fragments.filterIsInstance<TabsTrayFragment>().single()
        assertEquals(R.id.tabsTrayFragment, host.navController.currentDestination!!.id)
        val root = tray.binding!!.root
        val list = findList(root)
        // The tabs appear in the order they were added, and p is absent.
        assertEquals(listOf("a", "b"), list.browserTabsAdapter.tabs.map { it.id })

        // Closes the tab through the interactor rather than a tap, with null as the second
        // argument.
        tray.tabsTrayInteractor.onClose(list.browserTabsAdapter.tabs.first(), null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("b"), list.browserTabsAdapter.tabs.map { it.id })
    }

    /**
     * Walks the view tree level by level: each step maps a level to all children of its view
     * groups, and ifEmpty turning an empty level into null ends the sequence. The first
     * NormalBrowserTrayList that is not also a PrivateBrowserTrayList is taken; first throws when
     * there is none.
     */
    private fun findList(view: android.view.View): NormalBrowserTrayList =
        generateSequence(listOf(view)) { level -> level.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null } }
            .flatten().first { it is NormalBrowserTrayList && it !is com.talvono.browser.oversea.tabstray.browser.PrivateBrowserTrayList } as NormalBrowserTrayList
}
