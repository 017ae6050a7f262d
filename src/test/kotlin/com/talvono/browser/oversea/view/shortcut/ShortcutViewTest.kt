/*
 * Puts a ShortcutView into a bare FragmentActivity and sets it up in select mode with a click
 * callback. It then feeds the view one shortcut from the startup config and one stored shortcut.
 * After the main looper idles, the grid counts three items, including a trailing empty cell. The
 * RecyclerView inside is laid out by hand so its rows exist, and then the second row's caption and
 * a click on the first row are checked. The click reaches the callback as a ShortcutBean whose
 * topShortcuts carries the config shortcut.
 */
package com.talvono.browser.oversea.view.shortcut

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.shortcut.ShortcutBean
import com.talvono.browser.oversea.BrowserApplication
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import com.talvono.browser.oversea.data.bean.ShortcutsEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home screen's shortcut grid: config and stored shortcuts are shown, and a tap hands the shortcut on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApplication::class)
class ShortcutViewTest {
    @Test
    fun showsShortcutsAndHandsOnTheTappedOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val grid = ShortcutView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(grid)
        val clicked = mutableListOf<ShortcutBean>()
        grid.init(activity, ShortcutMode.ModeSelect)
        grid.setCallbacks(onShortcutClick = { clicked += it })

        // The first list holds the config shortcut and the last holds the stored entity; the two
        // middle lists are left empty.
        grid.showHomeShortcuts(
            listOf(StartupConfigResponse.Shortcut("1", "Wikipedia", "https://www.wikipedia.org", "", 0, 1)),
            emptyList(),
            emptyList(),
            listOf(ShortcutsEntity("2", "https://example.org", "Example")),
        )
        // Runs any work the update queued on the main looper before the items are counted.
        shadowOf(Looper.getMainLooper()).idle()

        // The config shortcut, the stored one and the trailing empty cell.
        assertEquals(3, grid.getItemCount())
        val list = grid.getChildAt(0) as RecyclerView
        // Width exactly 1000, height at most 1000, then a layout, so the RecyclerView creates its
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, 1000)
        // Row 1 is the stored shortcut, captioned with its title "Example".
        assertEquals("Example", (list.getChildAt(1).findViewById<android.widget.TextView>(com.talvono.browser.oversea.R.id.caption_text)).text.toString())
        // Row 0 is the config shortcut.
        list.getChildAt(0).performClick()
        assertEquals("Wikipedia", clicked.single().topShortcuts!!.title)
    }
}
