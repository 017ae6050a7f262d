package com.talvono.browser.oversea

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.view.View
import com.talvono.ai.AiActivity
import com.talvono.browser.oversea.AppStart.find
import com.talvono.browser.oversea.appwidget.BrowserAppWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's own links ("ddu-browser://"): the widget's buttons and a home shortcut naming the AI chat. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class AppLinksTest {
    @Test
    fun theWidgetsButtonsOpenTheirScreens() {
        AppStart.launch()
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widget = widgets.getViewFor(widgets.createWidget(BrowserAppWidget::class.java, R.layout.widget_browser))
        // Buttons are clicked only once the search button has a listener; until throws after 150
        // steps of 20 ms.
        AppStart.until { widget.findViewById<View>(R.id.searchView).hasOnClickListeners() }
        // Five pairs, each mapping a widget button to the navigation destination it should open.
        val screens = mapOf(
            R.id.searchView to R.id.browserSearchDialogFragment, R.id.bookmarkView to R.id.bookmarkFragment,
            R.id.historyView to R.id.historyFragment, R.id.downloadView to R.id.downloadsFragment, R.id.scanView to R.id.qrFragment,
        )
        for ((button, screen) in screens) {
            widget.findViewById<View>(button).performClick()
            // A fresh HomeActivity is built from the first click's intent, so each pair starts
            // from its own home.
            val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            shadowOf(Looper.getMainLooper()).idle()
            // Tapped again while its screen shows, the button stacks no second copy of it: back leaves it.
            widget.findViewById<View>(button).performClick()
            // The second click's intent goes to the existing activity rather than building another
            // one.
            home.newIntent(shadowOf(app).nextStartedActivity)
            shadowOf(Looper.getMainLooper()).idle()
            val nav = AppStart.navHost(home.get()).navController
            assertEquals(screen, nav.currentDestination!!.id)
            nav.popBackStack()
            // One pop must leave the screen. With a second copy stacked, the destination would
            // still be the same screen.
            assertNotEquals(screen, nav.currentDestination!!.id)
        }
    }

    @Test
    fun theWidgetsSearchSentFromOverTheTabsTrayShowsItsPageOnce() {
        val home = AppStart.launch()
        val nav = AppStart.navHost(home).navController
        // A page is loaded first, so a browser screen is on the stack before the tabs tray opens.
        home.openToBrowserAndLoad("https://example.com/p", true, BrowserDirection.FromGlobal)
        nav.navigate(R.id.action_global_tabsTrayFragment)
        shadowOf(Looper.getMainLooper()).idle()
        AppStart.controller.newIntent(android.content.Intent(home, HomeActivity::class.java).setData(android.net.Uri.parse("ddu-browser://search")))
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the link opened no search dialog or more than one.
        val dialog = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<com.talvono.browser.oversea.search.BrowserSearchDialogFragment>().single()
        dialog.binding!!.searchView.binding.searchEditText.setText("example.org")
        dialog.binding!!.searchView.submit()
        AppStart.until { nav.currentDestination!!.id == R.id.browserFragment }
        // Ignoring the nav_graph root, only home and the new browser page remain: the tabs tray
        // and the first page's screen are gone.
        assertEquals(listOf(R.id.homeFragment, R.id.browserFragment), nav.currentBackStack.value.map { it.destination.id }.filter { it != R.id.nav_graph })
    }

    @Test
    fun aHomeShortcutNamingTheAiOpensTheChat() {
        val home = AppStart.launch()
        var shortcut = find(home.window.decorView, "Ask AI")!!
        // The label found may not take clicks itself, so the loop climbs to the nearest clickable
        // ancestor.
        while (!shortcut.isClickable) shortcut = shortcut.parent as View
        shortcut.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The chat starts as its own activity, and home stays on homeFragment.
        assertEquals(AiActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals(R.id.homeFragment, AppStart.navHost(home).navController.currentDestination!!.id)
    }
}
