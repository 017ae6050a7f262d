package com.talvono.browser.oversea.home

import com.talvono.browser.oversea.data.bean.InputHistoryEntity
import com.talvono.browser.oversea.data.database.BrowserDatabase
import kotlinx.coroutines.runBlocking
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewpager2.widget.ViewPager2
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.ext.settings
import com.talvono.browser.oversea.tabstray.Page
import com.talvono.browser.oversea.tabstray.TabsTrayFragment
import mozilla.components.browser.engine.system.SystemEngineSession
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
import org.robolectric.shadows.ShadowDialog
import com.talvono.browser.oversea.AppStart.find

/** The home menu's items (HomeMenu through HomeMenuItemHandler): private mode (kept when home is rebuilt), the night-mode list, exit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class HomeMenuTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun tap(view: View): Unit = if (view.isClickable) { view.performClick(); idle() } else tap(view.parent as View)

    /** Opens the menu on [page] (8 items a page) and taps the item showing [label]. */
    private fun menuItem(home: HomeActivity, label: String, page: Int = 0) {
        AppStart.homeFragment(home).binding!!.bottomBar.menuButton.performClick()
        idle()
        val menu = ShadowDialog.getLatestDialog().window!!.decorView
        generateSequence(listOf(menu)) { l -> l.flatMap { if (it is ViewGroup) (0 until it.childCount).map(it::getChildAt) else emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<ViewPager2>().first().setCurrentItem(page, false)
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 1080, 1920)
        idle()
        tap(find(menu, label)!!)
    }

    @Test
    fun privateModeOnAndOffAndTheTrayFollows() {
        val home = AppStart.launch()
        home.components.core.store.dispatch(TabListAction.AddTabAction(TabSessionState(id = "n", content = ContentState("https://example.com/n"))))
        idle()
        menuItem(home, home.getString(R.string.menu_private_mode_description))
        assertTrue(home.browsingModeManager.mode.isPrivate)
        // The home's counter counts the private tabs (none) at once, and its default wallpaper gives way to the private look.
        assertEquals("0", AppStart.homeFragment(home).binding!!.bottomBar.binding.tabCounter.text.toString())
        assertNull(AppStart.homeFragment(home).binding!!.ivWallpaper.drawable)
        ShadowDialog.getLatestDialog().dismiss() // a toggle leaves the menu open
        // The tray opens on its private page.
        AppStart.homeFragment(home).binding!!.bottomBar.binding.tabCounter.performClick()
        idle()
        val tray = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<TabsTrayFragment>().single()
        assertEquals(Page.PrivateTabs, tray.tabsTrayStore.state.page)
        AppStart.navHost(home).navController.popBackStack(R.id.homeFragment, false)
        idle()
        // A configuration change (a theme or language switch) rebuilds home, still in private mode.
        val again = AppStart.controller.recreate().get()
        idle()
        assertTrue(again.browsingModeManager.mode.isPrivate)
        // The toggle now shows private mode on; a tap turns it off.
        menuItem(again, again.getString(R.string.menu_private_mode))
        assertTrue(!again.browsingModeManager.mode.isPrivate)
        AppStart.until { AppStart.homeFragment(again).binding!!.ivWallpaper.drawable != null }
    }

    @Test
    fun fontSizeOpensItsScreenAndTextOnlyAndDesktopModeReachTheNextPage() {
        val home = AppStart.launch()
        menuItem(home, home.getString(R.string.menu_font_size))
        assertEquals(R.id.fontSizeFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        AppStart.navHost(home).navController.popBackStack()
        idle()
        menuItem(home, home.getString(R.string.menu_text_only_description))
        menuItem(home, home.getString(R.string.menu_desktop_mode_description))
        val id = home.components.useCases.tabsUseCases.addTab("https://www.example.org/")
        idle()
        val page = (home.components.core.store.state.tabs.single { it.id == id }.engineState.engineSession as SystemEngineSession).webView
        assertTrue(page.settings.blockNetworkImage && page.settings.useWideViewPort)
    }

    @Test
    fun nightModeListAppliesThePickedTheme() {
        val home = AppStart.launch()
        menuItem(home, home.getString(R.string.menu_night_mode), page = 1)
        val list = ShadowDialog.getLatestDialog().window!!.decorView
        // Light (the list starts on the device's theme); it leaves the shown night mode as it is,
        // so no activity is rebuilt.
        tap(find(list, home.getString(R.string.preference_light_theme))!!)
        tap(list.findViewById(R.id.confirm_button))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertTrue(home.settings().shouldUseLightTheme)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    @Test
    fun deleteBrowsingDataOpensItsScreenAndLeavesTheTabs() {
        val home = AppStart.launch()
        home.components.core.store.dispatch(TabListAction.AddTabAction(TabSessionState(id = "a", content = ContentState("https://example.com/a"))))
        menuItem(home, home.getString(R.string.menu_delete_browsing_data), page = 1)
        assertEquals(R.id.deleteBrowsingDataFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        assertTrue(!home.isFinishing && home.components.core.store.state.tabs.isNotEmpty())
    }

    @Test
    fun exitClosesEveryTabAndTheAppAndDeletesTheHistory() {
        val home = AppStart.launch()
        home.components.useCases.tabsUseCases.run { removeTab(addTab("https://closed-before.test/", selectTab = false)) }
        home.components.core.store.dispatch(TabListAction.AddTabAction(TabSessionState(id = "a", content = ContentState("https://example.com/a"))))
        home.components.core.sessionStorage.save(home.components.core.store.state)
        val opened = BrowserDatabase.getInstance(home).inputHistoryDao()
        runBlocking { opened.insertInputHistory(InputHistoryEntity(isUrl = true, content = "https://example.com/a", ts = 1L)) }
        runBlocking { home.components.core.historyStorage.recordVisit("https://example.com/a", mozilla.components.concept.storage.PageVisit(mozilla.components.concept.storage.VisitType.LINK)) }
        menuItem(home, home.getString(R.string.menu_exit), page = 1)
        AppStart.until { home.isFinishing }
        assertTrue(home.isFinishing)
        assertTrue(home.components.core.store.state.tabs.isEmpty())
        // The process ends at once: the next start restores no tab.
        assertTrue(home.components.core.sessionStorage.restore()?.tabs.orEmpty().isEmpty())
        // The search dialog offers none of its addresses again.
        assertTrue(runBlocking { opened.getAllInputHistory() }.isEmpty())
        // Nor does the history list the visited page.
        assertTrue(runBlocking { home.components.core.historyStorage.getVisited() }.isEmpty())
        // Nor are the closed tabs, those open at exit or closed before, offered again.
        val next = app.components.PublicSuffixContext.Core(home.application, com.talvono.browser.oversea.components.SearchEngineMiddleware(home.application))
        assertTrue(next.store.state.closedTabs.isEmpty())
    }
}
