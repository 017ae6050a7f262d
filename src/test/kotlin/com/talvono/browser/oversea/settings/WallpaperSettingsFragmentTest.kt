package com.talvono.browser.oversea.settings

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.di.AppSetup
import com.google.firebase.provider.FirebaseInitProvider
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The wallpaper settings screen opened at a free wallpaper that is not the current one: its button
 * offers to apply it, and a tap stores it as the current wallpaper and publishes it.
 */
@RunWith(RobolectricTestRunner::class)
class WallpaperSettingsFragmentTest {
    @Test
    fun tapAppliesTheFreeWallpaperShown() {
        // The manifest's Firebase provider, which Android starts before any screen.
        Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WallpaperSettingsFragment()
        // Index 4 is "light2", free and bundled; "light1" is the current wallpaper by default.
        fragment.arguments = bundleOf("index" to 4)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val button = fragment.requireView().findViewById<TextView>(R.id.text_view)
        assertEquals(activity.getString(R.string.cd_wallpaper_apply), button.text.toString())

        fragment.requireView().findViewById<android.view.View>(R.id.content_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("light2", activity.settings.currentWallpaperId)
        assertEquals("light2", AppSetup.appViewModel.wallpaper.value?.id)
    }
}
