package com.talvono.browser.oversea.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.getAppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Settings -> home page settings -> shortcut lines: the chosen number of lines is stored and shown,
 * and the snackbar's restart goes back home, whose shortcut grid then has that many lines under a header
 * that stays collapsed. A wallpaper
 * tapped in the wallpaper row opens the wallpaper page at it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class HomeSettingsFragmentTest {
    @Test
    fun oneShortcutLineIsStoredAndTheHomeGridShowsItUnderTheHeaderLeftCollapsed() {
        val home = AppStart.launch()
        assertEquals(2, AppStart.homeFragment(home).binding!!.shortcutView.currentLines)
        // The home laid out and drawn for a second of frames (the header scrolls as it draws).
        fun header() = home.window.decorView.run {
            repeat(20) {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
                draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            AppStart.homeFragment(home).binding!!.homeParentView
        }
        header().moveToTop()
        assertTrue(header().isTop)
        SettingsNav.tap(SettingsNav.openSettings(home), home.getString(R.string.pref_key_home_settings))
        val homeSettings = SettingsNav.current(home) as HomeSettingsFragment
        val key = home.getString(R.string.pref_key_show_shortcuts_lines)

        SettingsNav.tap(homeSettings, key)
        SettingsNav.pickRow(0)
        assertEquals(1, home.getAppPreferences().showShortcutsLines)
        assertEquals("1 line", homeSettings.findPreference<Preference>(key)!!.summary)

        SettingsNav.find(home.window.decorView, home.getString(R.string.restart_app_platform))!!.performClick()
        SettingsNav.waitFor { AppStart.navHost(home).navController.currentDestination!!.id == R.id.homeFragment }
        SettingsNav.waitFor { AppStart.homeFragment(home).binding?.shortcutView?.currentLines == 1 }
        // Collapsed at its lower height, not scrolled past it.
        assertTrue(header().isTop)
    }

    @Test
    fun aWallpaperTappedInItsRowOpensTheWallpaperPageAtIt() {
        val home = AppStart.launch()
        SettingsNav.tap(SettingsNav.openSettings(home), home.getString(R.string.pref_key_home_settings))
        val list = (SettingsNav.current(home) as HomeSettingsFragment).listView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view)
        row.measure(0, 0)
        row.layout(0, 0, 1000, 300)
        row.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        SettingsNav.idle()
        val navController = AppStart.navHost(home).navController
        assertEquals(R.id.wallpaperSettingsFragment, navController.currentDestination!!.id)
        assertEquals(2, navController.currentBackStackEntry!!.arguments!!.getInt("index"))
    }
}
