package com.talvono.browser.oversea.browser

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The browser screen's bottom bar (BrowserBottomBarView): its menu, tabs and home buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class BrowserBottomBarTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun tap(view: View) {
        var clickable = view
        while (!clickable.isClickable) clickable = clickable.parent as View
        clickable.performClick()
        idle()
    }

    private fun bottomBar(home: HomeActivity) =
        AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single().binding.bottomBar

    @Test
    fun theBrowserBarOpensBookmarksTheTabsTrayAndHome() {
        val home = AppStart.launch()
        val navController = AppStart.navHost(home).navController
        tap(find(home.window.decorView, "Wikipedia")!!)
        assertEquals(R.id.browserFragment, navController.currentDestination!!.id)

        bottomBar(home).menuButton.performClick()
        idle()
        tap(find(ShadowDialog.getLatestDialog().window!!.decorView, "Bookmarks")!!)
        assertEquals(R.id.bookmarkFragment, navController.currentDestination!!.id)
        navController.popBackStack(R.id.browserFragment, false)
        idle()

        tap(bottomBar(home).findViewById(R.id.tab_counter))
        assertEquals(R.id.tabsTrayFragment, navController.currentDestination!!.id)
        navController.popBackStack(R.id.browserFragment, false)
        idle()

        tap(bottomBar(home).findViewById(R.id.home_button))
        assertEquals(R.id.homeFragment, navController.currentDestination!!.id)
    }
}
