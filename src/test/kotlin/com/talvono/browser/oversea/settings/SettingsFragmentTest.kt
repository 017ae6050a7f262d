package com.talvono.browser.oversea.settings

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.talvono.browser.oversea.BrowserApplication
import com.talvono.browser.oversea.ext.components
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings screen shows the stored desktop-site choice and reads it back on refreshSettings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApplication::class)
class SettingsFragmentTest {
    @Test
    fun desktopSiteEntryFollowsTheStoredChoice() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val prefs = activity.components.preferences.value
        prefs.shouldUserAgentDesktop = true
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val desktop = fragment.findPreference<Preference>("pref_key_should_user_agent_desktop")!!
        assertEquals("On", desktop.summary.toString())

        prefs.shouldUserAgentDesktop = false
        fragment.refreshSettings()
        assertEquals("Off", desktop.summary.toString())
    }
}
