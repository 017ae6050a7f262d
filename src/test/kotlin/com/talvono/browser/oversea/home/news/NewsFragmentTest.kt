/*
 * Launches the home activity under Robolectric and checks the news fragment from outside. One test
 * taps the feed's settings icon and reads the nav controller's current destination. The other
 * turns the stored show-news flag off, goes to settings and back so the home is shown again, and
 * then finds no child fragment tagged "NewsFragment".
 */
package com.talvono.browser.oversea.home.news

import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.getAppPreferences
import com.talvono.browser.oversea.news.ui.NewsFragment
import com.talvono.browser.oversea.settings.SettingsNav
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home page's news feed follows the stored show-news preference (on unless turned off); the
 * feed's settings icon opens the news settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class NewsFragmentTest {
    @Test
    fun theFeedsSettingsIconOpensTheNewsSettings() {
        val home = AppStart.launch()
        val news = AppStart.homeFragment(home).childFragmentManager.findFragmentByTag("NewsFragment") as NewsFragment
        news.requireView().findViewById<android.view.View>(R.id.icon_view).performClick()
        SettingsNav.idle()
        assertEquals(R.id.newsSettingFragment, AppStart.navHost(home).navController.currentDestination!!.id)
    }

    @Test
    fun noFeedWhenShowNewsIsOff() {
        val home = AppStart.launch()
        home.getAppPreferences().showNews = false
        try {
            // The trip to settings and back returns to the home, whose child fragments are then
            // checked; SettingsNav.idle() lets each navigation settle before the next step.
            AppStart.navHost(home).navController.navigate(R.id.action_global_settings_fragment)
            SettingsNav.idle()
            AppStart.navHost(home).navController.popBackStack()
            SettingsNav.idle()
            assertNull(AppStart.homeFragment(home).childFragmentManager.findFragmentByTag("NewsFragment"))
        } finally {
            // Restored in finally so a failed assertion doesn't leave the feed turned off.
            home.getAppPreferences().showNews = true
        }
    }
}
