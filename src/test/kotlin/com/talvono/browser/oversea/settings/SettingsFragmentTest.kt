/*
 * Launches the home for each test and walks the settings through the real UI: the menu's bottom
 * row, then a preference, then sometimes a row of a list dialog. It checks the nav destination,
 * the stored settings, AppCompat's night mode, the engine's preferred color scheme and the intents
 * started. The theme tests touch process-wide state: the default night mode and AppCompat's
 * private static list of activity delegates, reached by reflection. They prune that list before a
 * change, and reset the theme flags and night mode in finally blocks, so later tests in the same
 * JVM start from follow-system.
 */
package com.talvono.browser.oversea.settings

import com.talvono.browser.oversea.AppStart
import android.os.Looper
import android.view.View
import androidx.preference.Preference
import com.talvono.browser.oversea.R
import android.provider.Settings
import java.lang.ref.WeakReference
import androidx.appcompat.app.AppCompatDelegate
import app.browser.callbacks3.BrowserCallbacks
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.ext.getAppPreferences
import com.talvono.browser.oversea.ext.settings
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.concept.engine.mediaquery.PreferredColorScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Home menu -> settings (its bottom row) -> an entry: privacy & security, the home page settings,
 * about, news and delete browsing data open their screens; the theme and browser-mode choices are
 * stored and applied (the theme again on the next start, following the device gives pages its scheme, browser mode also to the open tab); the default-browser entry opens the system's default-apps page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class SettingsFragmentTest {
    @Test
    fun settingsEntriesOpenTheirScreens() {
        val home = AppStart.launch()
        val host = AppStart.navHost(home)

        // Each pair is a preference key's string resource and the navigation destination that its
        // click must reach.
        val entries = listOf(
            R.string.pref_key_privacy_security to R.id.privacySecurityFragment,
            R.string.pref_key_home_settings to R.id.homeSettingsFragment,
            R.string.pref_key_about to R.id.aboutFragment,
            R.string.pref_key_news_settings to R.id.newsSettingFragment,
            R.string.pref_key_delete_browsing_data to R.id.deleteBrowsingDataFragment,
        )
        for ((key, screen) in entries) {
            // Settings is reopened from home on every pass, the same steps
            // SettingsNav.openSettings takes.
            AppStart.homeFragment(home).binding!!.bottomBar.menuButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            var row = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.bottom_container)
            // The found view may sit inside the clickable row, so the loop climbs parents until it
            // reaches the one that takes clicks.
            while (!row.isClickable) row = row.parent as View
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.settingsFragment, host.navController.currentDestination!!.id)

            // first() takes the nav host's only child fragment to be the screen now shown.
            val settings = host.childFragmentManager.fragments.first() as SettingsFragment
            settings.findPreference<Preference>(home.getString(key))!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, host.navController.currentDestination!!.id)
            // Pops back to home, keeping it on the stack, so the next pass starts again from the
            // home's bottom bar.
            host.navController.popBackStack(R.id.homeFragment, false)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun darkThemeIsStoredAndApplied() {
        val home = AppStart.launch()
        // A night-mode change recreates every activity AppCompat still holds, also earlier tests'
        // (in this JVM) and this test's splash, which Robolectric cannot all recreate: keep home's.
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<*>).removeAll { (it as WeakReference<*>).get() !== home.delegate }
        SettingsNav.tap(SettingsNav.openSettings(home), home.getString(R.string.pref_key_theme))
        // Row 1 of the theme dialog is the one the following asserts expect to be dark.
        SettingsNav.pickRow(1)
        // The finally block resets the stored dark flag and the static default night mode even
        // when an assert fails, so no later test starts in dark.
        try {
            assertTrue(home.settings().shouldUseDarkTheme)
            assertFalse(home.settings().shouldUseLightTheme)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertEquals(PreferredColorScheme.Dark, home.components.core.engine.settings.preferredColorScheme)
        } finally {
            home.settings().shouldUseDarkTheme = false
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun theChosenThemeHoldsOnTheNextStart() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        app.settings().shouldUseDarkTheme = true
        // No earlier test's activity is left for the start's night mode to recreate.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        try {
            app.onCreate() // the next start of the app, with the choice stored
            val home = AppStart.launch()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            // Reads the night bits of the activity's own resource configuration, so the activity
            // was really created in night mode and not only given the default setting.
            assertEquals(android.content.res.Configuration.UI_MODE_NIGHT_YES, home.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK)
            assertEquals(PreferredColorScheme.Dark, home.components.core.engine.settings.preferredColorScheme)

            // Then following the device (light here): pages get the device's scheme, not the app's old dark one.
            (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>)
                .removeAll { (it as WeakReference<*>).get() !== home.delegate }
            SettingsNav.tap(SettingsNav.openSettings(home), home.getString(R.string.pref_key_theme))
            // Row 2 follows the device; the device is light here, so the engine is expected to get
            // Light rather than the earlier Dark.
            SettingsNav.pickRow(2)
            assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
            assertEquals(PreferredColorScheme.Light, home.components.core.engine.settings.preferredColorScheme)
        } finally {
            // Both flags are cleared, since row 2 stored follow-device, and night mode goes back
            // to follow-system.
            app.settings().shouldUseDarkTheme = false
            app.settings().shouldFollowDeviceTheme = false
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun browserModeChoiceIsStoredAndShown() {
        val home = AppStart.launch()
        // An open tab is needed, because the chosen mode is also applied to the selected tab,
        // which the asserts read.
        home.components.useCases.tabsUseCases.addTab("https://one.test/")
        val settings = SettingsNav.openSettings(home)
        val key = "pref_key_should_user_agent_desktop"
        // Desktop first, then phone, so each row is seen changing the stored value, and the test
        // ends on the phone mode.
        for ((row, desktop) in listOf(1 to true, 0 to false)) {
            SettingsNav.tap(settings, key)
            SettingsNav.pickRow(row)
            assertEquals(desktop, home.getAppPreferences().shouldUserAgentDesktop)
            // The static desktop flag in BrowserCallbacks must agree with the stored preference
            // and with the tab's own state.
            assertEquals(desktop, BrowserCallbacks.desktopMode)
            assertEquals(desktop, home.components.core.store.state.selectedTab!!.content.desktopMode)
            val summary = if (desktop) R.string.preferences_browser_mode_desktop else R.string.preferences_browser_mode_phone
            assertEquals(home.getString(summary), settings.findPreference<Preference>(key)!!.summary)
        }
    }

    @Test
    fun defaultBrowserOpensTheSystemsDefaultAppsPage() {
        val home = AppStart.launch()
        SettingsNav.tap(SettingsNav.openSettings(home), home.getString(R.string.pref_key_set_default_browser))
        // Reads the next intent Robolectric recorded as started, which here is the one the
        // default-browser tap sent.
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(home).nextStartedActivity.action)
    }
}
