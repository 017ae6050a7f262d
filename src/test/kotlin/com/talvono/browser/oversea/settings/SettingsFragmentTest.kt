package com.talvono.browser.oversea.settings

import com.talvono.browser.oversea.AppStart
import android.os.Looper
import android.view.View
import androidx.preference.Preference
import com.talvono.browser.oversea.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Home menu -> settings (its bottom row) -> an entry: privacy & security, the home page settings,
 * about, news and delete browsing data open their screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class SettingsFragmentTest {
    @Test
    fun settingsEntriesOpenTheirScreens() {
        val home = AppStart.launch()
        val host = AppStart.navHost(home)

        val entries = listOf(
            R.string.pref_key_privacy_security to R.id.privacySecurityFragment,
            R.string.pref_key_home_settings to R.id.homeSettingsFragment,
            R.string.pref_key_about to R.id.aboutFragment,
            R.string.pref_key_news_settings to R.id.newsSettingFragment,
            R.string.pref_key_delete_browsing_data to R.id.deleteBrowsingDataFragment,
        )
        for ((key, screen) in entries) {
            AppStart.homeFragment(home).binding!!.bottomBar.menuButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            var row = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.bottom_container)
            while (!row.isClickable) row = row.parent as View
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.settingsFragment, host.navController.currentDestination!!.id)

            val settings = host.childFragmentManager.fragments.first() as SettingsFragment
            settings.findPreference<Preference>(home.getString(key))!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, host.navController.currentDestination!!.id)
            host.navController.popBackStack(R.id.homeFragment, false)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
