package com.talvono.browser.oversea.settings

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Steps the settings tests share: home menu -> settings, a preference tap, a list dialog's row. */
object SettingsNav {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits (on the main looper) for work that other threads post back. */
    fun waitFor(condition: () -> Boolean) {
        repeat(150) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    fun current(home: HomeActivity): Fragment = AppStart.navHost(home).childFragmentManager.fragments.first()

    /** The home menu's bottom row opens settings. */
    fun openSettings(home: HomeActivity): SettingsFragment {
        AppStart.homeFragment(home).binding!!.bottomBar.menuButton.performClick()
        idle()
        var row = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.bottom_container)
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        idle()
        return current(home) as SettingsFragment
    }

    fun tap(screen: PreferenceFragmentCompat, key: String) {
        screen.findPreference<Preference>(key)!!.performClick()
        idle()
    }

    fun find(view: View, text: String): View? = when {
        view is android.widget.TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps row [position] of the latest list dialog (CommonMenuItemDialog). */
    fun pickRow(position: Int) {
        val list = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }
}
