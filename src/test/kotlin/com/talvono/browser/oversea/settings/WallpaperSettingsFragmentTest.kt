package com.talvono.browser.oversea.settings

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.support3.WallpaperRepository
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The wallpaper settings screen opened at a wallpaper: it lists every available wallpaper, and its
 * button offers to apply a free one that is not current and, once applied, shows it so.
 */
@RunWith(RobolectricTestRunner::class)
class WallpaperSettingsFragmentTest {
    private fun open(index: Int): Pair<FragmentActivity, WallpaperSettingsFragment> {
        // The manifest's providers (Firebase's ...), which Android starts before any screen.
        AppStart.startProviders()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WallpaperSettingsFragment()
        fragment.arguments = bundleOf("index" to index)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun showsTheWallpapersAndTheButtonForTheOneOpened() {
        // Index 4 is "light2", free and bundled; "light1" (index 3) is the current one by default.
        val (activity, fragment) = open(4)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(WallpaperRepository.getAvailableWallpapers(activity).size, list.adapter!!.itemCount)
        val button = fragment.requireView().findViewById<TextView>(R.id.text_view)
        assertEquals(activity.getString(R.string.cd_wallpaper_apply), button.text.toString())

        // Applied, the button says so at once.
        fragment.requireView().findViewById<android.view.View>(R.id.content_layout).performClick()
        assertEquals(activity.getString(R.string.cd_wallpaper_applied), button.text.toString())
        // The home follows the applied wallpaper.
        assertEquals(WallpaperRepository.getAvailableWallpapers(activity)[4].id, app.di.AppSetup.appViewModel.wallpaper.value?.id)
    }

    @Test
    fun aLockedWallpaperAsksForARewardedAd() {
        // Index 0 is locked; the startup config names no ad unit for it, so the user is told so.
        val (activity, fragment) = open(0)
        fragment.requireView().findViewById<android.view.View>(R.id.content_layout).performClick()
        assertEquals(activity.getString(R.string.action_click_listener2_toast_2), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
