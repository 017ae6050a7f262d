package com.talvono.browser.oversea.browser

import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewpager2.widget.ViewPager2
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.ext.settings
import com.talvono.browser.oversea.search.BrowserSearchDialogFragment
import com.talvono.browser.oversea.settings.FontSizeFragment
import com.talvono.browser.oversea.view.TabCounter
import java.time.Duration
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.engine.system.SystemEngineSession
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.toolbar.BrowserToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.talvono.browser.oversea.AppStart.find

/** The browser screen's menu (the bottom bar's menu button), opened on a page from a home shortcut. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class BrowserMenuTest {
    private lateinit var home: HomeActivity
    /** The main looper run for a while, for work the menu starts off the main thread. */
    private fun idle() = repeat(5) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    private fun tap(view: View): Unit = if (view.isClickable) { view.performClick(); idle() } else tap(view.parent as View)
    @Before
    fun start() = AppStart.launch().let { home = it; tap(find(it.window.decorView, "Wikipedia")!!) }

    private fun menu(): View {
        tap(AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single().binding.bottomBar.menuButton)
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** Taps the row showing [label], on the menu's first page of eight or on its second. */
    private fun menuItem(label: Int) {
        val (menu, text) = menu() to home.getString(label)
        find(menu, text) ?: menu.findViewById<ViewPager2>(R.id.guide_pager).setCurrentItem(1, false).also { idle() }
        tap(find(menu, text)!!)
    }

    private fun shortcuts() = runBlocking { home.components.core.shortcutsStorage.database.getAllShortcuts().map { it.url } }

    @Test
    fun togglesTurnPrivateTextOnlyAndDesktopModeOnAndOffAndExitEndsTheApp() {
        val webView = (home.components.core.store.state.selectedTab!!.engineState.engineSession as SystemEngineSession).webView
        // An off toggle shows its description, an on toggle its name.
        // The bar's tab counter counts the mode's tabs: no private one, then a new one, then the normal one.
        val counter = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single().binding.bottomBar.findViewById<TabCounter>(R.id.tab_counter)
        menuItem(R.string.menu_private_mode_description)
        assertEquals(BrowsingMode.Private to "0", home.browsingModeManager.mode to counter.text)
        home.components.useCases.tabsUseCases.addTab("https://example.com/", private = true, selectTab = false)
        idle()
        assertEquals("1", counter.text)
        menuItem(R.string.menu_private_mode)
        assertEquals(BrowsingMode.Normal to "1", home.browsingModeManager.mode to counter.text)
        // Text only: the reloaded page loads no images.
        menuItem(R.string.menu_text_only_description)
        assertTrue(home.settings.shouldTextOnly && webView.settings.blockNetworkImage && !webView.settings.loadsImagesAutomatically)
        menuItem(R.string.menu_text_only)
        assertFalse(home.settings.shouldTextOnly || webView.settings.blockNetworkImage)
        assertEquals(2, shadowOf(webView).reloadInvocations)
        menuItem(R.string.menu_desktop_mode_description)
        assertEquals(true, home.components.core.store.state.selectedTab!!.content.desktopMode)
        menuItem(R.string.menu_desktop_mode)
        assertEquals(false, home.components.core.store.state.selectedTab!!.content.desktopMode)
        // Exit closes every tab, deletes the history and ends the app.
        menuItem(R.string.menu_exit)
        assertTrue(home.components.core.store.state.tabs.isEmpty() && home.isFinishing)
    }

    /** The page of the tab shown now, once a new tab is opened, the menu's [item] tapped there and this tab shown again. */
    private fun pageShownAgainAfter(item: Int): android.webkit.WebView {
        val tabs = home.components.useCases.tabsUseCases
        val older = home.components.core.store.state.selectedTab!!
        tabs.addTab("https://example.com/")
        idle()
        menuItem(item)
        tabs.selectTab(older.id)
        idle()
        return (older.engineState.engineSession as SystemEngineSession).webView
    }

    /** Text only turned on while another tab shows reaches this tab's page when it is shown again. */
    @Test
    fun textOnlyReachesATabOpenedBeforeWhenItIsShownAgain() {
        assertTrue(pageShownAgainAfter(R.string.menu_text_only_description).settings.blockNetworkImage)
    }

    /** So does desktop mode: the page of a tab opened before is a desktop page when it is shown again. */
    @Test
    fun desktopModeReachesATabOpenedBeforeWhenItIsShownAgain() {
        assertTrue(pageShownAgainAfter(R.string.menu_desktop_mode_description).settings.useWideViewPort)
        assertEquals(true, home.components.core.store.state.selectedTab!!.content.desktopMode)
    }

    /** After the toggle turns private mode on over a normal page, a search typed in its toolbar opens in a private tab. */
    @Test
    fun aSearchTypedAfterThePrivateToggleOpensInAPrivateTabAndLeavesThePage() {
        menuItem(R.string.menu_private_mode_description)
        val browser = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single()
        tap((browser.binding.toolbarContainer.getChildAt(0) as BrowserToolbar).display.origin.urlView)
        val edit = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single().binding!!.searchView.binding.searchEditText
        edit.setText("secret words")
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { edit.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_ENTER)) }
        idle()
        val tabs = home.components.core.store.state.tabs
        assertEquals(listOf("https://www.wikipedia.org/"), tabs.filter { !it.content.private }.map { it.content.url })
        assertEquals(true, home.components.core.store.state.selectedTab!!.content.private)
    }

    /** A private tab selected while the browser shows (as from the tray) switches the mode, and the menu's toggle says so. */
    @Test
    fun thePrivateToggleFollowsTheShownTabsMode() {
        home.components.useCases.tabsUseCases.addTab("https://example.com/", private = true)
        idle()
        assertEquals(BrowsingMode.Private, home.browsingModeManager.mode)
        assertNotNull(find(menu(), home.getString(R.string.menu_private_mode)))
    }

    @Test
    fun fontSizeSetsTheTextSizeOfTheOpenPageAndOfNewTabs() {
        val store = home.components.core.store
        val webView = (store.state.selectedTab!!.engineState.engineSession as SystemEngineSession).webView
        menuItem(R.string.menu_font_size)
        val screen = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<FontSizeFragment>().single()
        screen.requireView().findViewById<SeekBar>(R.id.fontSizeSeekBar).progress = 10
        assertEquals("150%", screen.requireView().findViewById<TextView>(R.id.fontSizeValue).text.toString())
        assertEquals(150, webView.settings.textZoom)
        assertEquals(1.5f, home.settings.fontSizeFactor)
        val id = home.components.useCases.tabsUseCases.addTab("https://www.example.org/")
        idle()
        assertEquals(150, (store.state.tabs.single { it.id == id }.engineState.engineSession as SystemEngineSession).webView.settings.textZoom)
    }

    @Test
    fun thePageIsAddedToShortcutsThenRemovedAndPinnedToTheHomeScreen() {
        menuItem(R.string.browser_menu_add_shortcut)
        assertTrue("https://www.wikipedia.org/" in shortcuts())
        menuItem(R.string.browser_menu_remove_shortcut)
        assertFalse("https://www.wikipedia.org/" in shortcuts())
        menuItem(R.string.browser_menu_add_to_desktop)
        // Pinned once the page's icon is loaded.
        AppStart.until { home.getSystemService(ShortcutManager::class.java).pinnedShortcuts.isNotEmpty() }
        assertEquals(listOf("www.wikipedia.org"), home.getSystemService(ShortcutManager::class.java).pinnedShortcuts.map { it.shortLabel })
    }

    @Test
    fun withTheShortcutsFullThePageIsNotAddedAndTheRowStillOffersToAdd() {
        val added = (shortcuts().size until home.settings.shortcutsMaxLimit).map { "https://site$it.example/" }
        val storage = home.components.core.shortcutsStorage
        runBlocking { added.forEach { storage.addShortcut(it, it, false, null) } }
        try {
            menuItem(R.string.browser_menu_add_shortcut)
            assertFalse("https://www.wikipedia.org/" in shortcuts())
            ShadowDialog.getShownDialogs().forEach { it.dismiss() }; idle() // the menu stays open after a toggle
            assertNotNull(find(menu(), home.getString(R.string.browser_menu_add_shortcut)))
        } finally { // the shortcuts database outlives the test in this JVM
            runBlocking { added.forEach { storage.database.deleteShortcut(it) } }
        }
    }

    @Test
    fun theMenuActsOnATabSelectedWhileThePageShows() {
        home.components.useCases.tabsUseCases.addTab("https://www.example.org/")
        idle()
        menuItem(R.string.browser_menu_add_shortcut)
        assertEquals(listOf("https://www.example.org/"), shortcuts().filter { "example.org" in it || "wikipedia" in it })
    }

    @Test
    fun theTopRowSharesThePageAndNightModeIsChosenFromAList() {
        tap(menu().findViewById(R.id.top_container))
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://www.wikipedia.org/"))
        // The list opens on the current theme (with none chosen yet, the device's): OK without a pick keeps it.
        home.settings().run { shouldUseLightTheme = false; shouldUseDarkTheme = false; shouldFollowDeviceTheme = false }
        menuItem(R.string.menu_night_mode)
        val ticked = find(ShadowDialog.getLatestDialog().window!!.decorView, home.getString(R.string.preference_follow_device_theme))!!
        assertEquals(R.drawable.ic_radio_checked, shadowOf((ticked.parent as View).findViewById<android.widget.ImageView>(R.id.icon_view).drawable).createdFromResId)
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(home.settings().shouldFollowDeviceTheme)
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }; idle() // the menu stays open after a toggle
        menuItem(R.string.menu_night_mode)
        val list = ShadowDialog.getLatestDialog().window!!.decorView
        tap(find(list, home.getString(R.string.preference_dark_theme))!!)
        list.findViewById<View>(R.id.confirm_button).performClick() // the activity then recreates in its theme
        try {
            assertTrue(home.settings().shouldUseDarkTheme)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally { // both outlive the test in this JVM
            home.settings().shouldUseDarkTheme = false
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }
}
