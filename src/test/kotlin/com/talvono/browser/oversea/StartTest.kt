package com.talvono.browser.oversea

import android.graphics.Bitmap
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.talvono.browser.oversea.customtabs.ExternalAppBrowserActivity
import org.robolectric.Robolectric
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.ext.settings
import mozilla.components.browser.state.selector.selectedTab
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.talvono.browser.oversea.AppStart.find

/**
 * The program started as a user starts it: the launcher activity (SplashActivity), with the app's
 * servers replaced by stubs/localserver. `mvn -q test -Dtest=StartTest` prints what the first
 * screen shows and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private fun destination(home: HomeActivity): Int = AppStart.navHost(home).navController.currentDestination!!.id

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(root: View): List<String> {
        val shown = texts(root)
        println("First screen: " + shown.joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return shown
    }

    @Test
    fun firstRunShowsTheAgreementAndAcceptingReachesHome() {
        // The home's first default-browser offer is due too.
        val home = AppStart.launch(firstRun = true)
        assertEquals(R.id.userAgreementFragment, destination(home))
        val agreement = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(home.getString(R.string.agree) in show(agreement))
        // The offer waits for the agreement, and opens on the home once it is accepted.
        val offer = home.getString(R.string.set_default_browser_from_search_success_dialog_title)
        assertTrue(ShadowDialog.getShownDialogs().none { find(it.window!!.decorView, offer) != null })

        agreement.findViewById<TextView>(R.id.extra).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AppGlobals.getSharedPreferences().getBoolean("check_info_state", false))
        assertEquals(R.id.homeFragment, destination(home))
        assertTrue(find(ShadowDialog.getLatestDialog().window!!.decorView, offer) != null)
        // The startup config's shortcuts show once it arrives.
        AppStart.until { AppStart.find(home.window.decorView, "Wikipedia") != null }
    }

    @Test
    fun nextStartGoesStraightHomeWithTheServersShortcuts() {
        val home = AppStart.launch()
        assertEquals(R.id.homeFragment, destination(home))
        assertTrue("Wikipedia" in show(home.window.decorView))
        assertTrue("YouTube" in show(home.window.decorView)) // one of the server's alone, none of the built-in fallback's
    }

    /** Rebuilt in a new process (Android ended it in the background), the home loads the server's config as a start does. */
    @Test
    fun homeRebuiltInANewProcessLoadsTheServersConfig() {
        AppStart.launch()
        val saved = android.os.Bundle()
        AppStart.controller.pause().stop().saveInstanceState(saved)
        // What a new process starts without: the config's view model and the once-per-process setup.
        AppGlobals.baseAppViewModel = com.talvono.browser.oversea.base.BaseAppViewModel(AppStart.controller.get().application)
        com.talvono.browser.oversea.utils.ThirdPartyUtils::class.java.getDeclaredField("initialized").apply { isAccessible = true }
            .set(null, java.util.concurrent.atomic.AtomicBoolean(false))
        Robolectric.buildActivity(HomeActivity::class.java).setup(saved)
        AppStart.until { AppGlobals.baseAppViewModel.startupConfig != null }
    }

    /** The menu's items open the library screens (its bottom row, the settings: SettingsFragmentTest). */
    @Test
    fun homeMenuOpensTheLibraryScreens() {
        val home = AppStart.launch()
        val navController = AppStart.navHost(home).navController
        val screens = listOf(
            "Bookmarks" to R.id.bookmarkFragment,
            "History" to R.id.historyFragment,
            "Downloads" to R.id.downloadsFragment,
        )
        for ((item, screen) in screens) {
            AppStart.homeFragment(home).binding!!.bottomBar.menuButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val menu = ShadowDialog.getLatestDialog().window!!.decorView
            var view = find(menu, item)!!
            while (!view.isClickable) view = view.parent as View
            view.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(item, screen, destination(home))
            navController.popBackStack(R.id.homeFragment, false)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aShortcutOpensItsSiteInTheBrowser() {
        val home = AppStart.launch()
        var shortcut = find(home.window.decorView, "Wikipedia")!!
        while (!shortcut.isClickable) shortcut = shortcut.parent as View
        shortcut.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.browserFragment, destination(home))
        assertEquals("https://www.wikipedia.org/", home.components.core.store.state.selectedTab!!.content.url)
    }

    /** The app left on a page: the next start's home offers to go back to it, and its Open does. */
    @Test
    fun aLaterStartOffersThePageTheAppWasLeftOn() {
        val first = AppStart.launch()
        var shortcut = find(first.window.decorView, "Wikipedia")!!
        while (!shortcut.isClickable) shortcut = shortcut.parent as View
        shortcut.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(first)
        // A custom tab another app opened and closed in between leaves that page to offer.
        val customTab = Robolectric.buildActivity(ExternalAppBrowserActivity::class.java,
            CustomTabsIntent.Builder().build().intent.setData(Uri.parse("https://www.example.org/custom"))).setup()
        customTab.get().onBackPressedDispatcher.onBackPressed()
        customTab.pause().stop()
        val home = AppStart.launch()
        AppStart.until { AppStart.findShown(home.window.decorView, home.getString(R.string.new_tips_title)) != null }
        assertEquals("https://www.wikipedia.org/", (AppStart.homeFragment(home).binding!!.bottomTipsView.findViewById<TextView>(R.id.sub_title_tv)).text)
        AppStart.findShown(home.window.decorView, home.getString(R.string.new_tips_setting))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.browserFragment, destination(home))
    }

    @Test
    fun aLaterStartInNormalModeOffersNoPrivatePage() {
        val first = AppStart.launch()
        first.browsingModeManager.mode = BrowsingMode.Private
        first.components.useCases.tabsUseCases.addTab("https://example.com/private", private = true)
        AppStart.navHost(first).navController.navigate(R.id.browserFragment)
        shadowOf(Looper.getMainLooper()).idle()
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(first)
        val home = AppStart.launch()
        AppStart.until { home.components.core.store.state.restoreComplete }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, AppStart.findShown(home.window.decorView, home.getString(R.string.new_tips_title)))
    }
}
