package com.talvono.browser.oversea.settings

import androidx.preference.Preference
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.getAppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Settings -> home page settings -> shortcut lines: the chosen number of lines is stored and shown,
 * and the snackbar's restart goes back home, whose shortcut grid then has that many lines.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class HomeSettingsFragmentTest {
    @Test
    fun oneShortcutLineIsStoredAndTheHomeGridShowsIt() {
        val home = AppStart.launch()
        assertEquals(2, AppStart.homeFragment(home).binding!!.shortcutView.currentLines)
        SettingsNav.tap(SettingsNav.openSettings(home), home.getString(R.string.pref_key_home_settings))
        val homeSettings = SettingsNav.current(home) as HomeSettingsFragment
        val key = home.getString(R.string.pref_key_show_shortcuts_lines)

        SettingsNav.tap(homeSettings, key)
        SettingsNav.pickRow(0)
        assertEquals(1, home.getAppPreferences().showShortcutsLines)
        assertEquals("1", homeSettings.findPreference<Preference>(key)!!.summary)

        SettingsNav.find(home.window.decorView, home.getString(R.string.restart_app_platform))!!.performClick()
        SettingsNav.waitFor { AppStart.navHost(home).navController.currentDestination!!.id == R.id.homeFragment }
        SettingsNav.waitFor { AppStart.homeFragment(home).binding?.shortcutView?.currentLines == 1 }
    }
}
