package com.talvono.browser.oversea.settings

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.settings.HomeToWallpaperAction
import app.settings.SettingsActionListener
import com.talvono.browser.oversea.R
import ext.showToolbar
import com.talvono.browser.oversea.components.dialog.CommonMenuItemDialog
import com.talvono.browser.oversea.ext.getAppPreferences

/**
 * The home page settings screen. Its shortcut-lines entry shows the stored number of lines and
 * offers the choices that SettingsActionListener (kind 0) stores; refreshSettings reads it back
 * after a choice was written. Its wallpaper row lists the wallpapers; a tap opens that one's page.
 */
class HomeSettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_home_screen, rootKey)
        // The wallpaper row opens the wallpaper screen at the tapped wallpaper.
        preferenceScreen.addPreference(WallpaperPreference(requireContext()).apply {
            setTitle(R.string.title_wallpapers)
            isIconSpaceReserved = false
            callback = { NavHostFragment.findNavController(this@HomeSettingsFragment).navigate(HomeToWallpaperAction(it)) }
        })
        refreshSettings()
    }

    override fun onResume() {
        super.onResume()
        showToolbar(getString(R.string.preferences_home_settings))
    }

    fun refreshSettings() {
        val lines = findPreference<Preference>(getString(R.string.pref_key_show_shortcuts_lines)) ?: return
        lines.summary = linesText(requireContext().getAppPreferences().showShortcutsLines)
    }

    /** A number of shortcut lines in words: "1 line", "2 lines", or "None" for 0. */
    private fun linesText(lines: Int) =
        if (lines == 0) getString(R.string.shortcut_lines_none) else resources.getQuantityString(R.plurals.shortcut_lines, lines, lines)

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        if (preference.key != getString(R.string.pref_key_show_shortcuts_lines)) return super.onPreferenceTreeClick(preference)
        // Positions as SettingsActionListener kind 0 maps them: 0 one line, 1 two lines, 2 none.
        val lines = listOf(1, 2, 0)
        CommonMenuItemDialog.showSelectShortcutsLinesDialog(
            requireContext(),
            lines.map(::linesText),
            lines.indexOf(requireContext().getAppPreferences().showShortcutsLines).coerceAtLeast(0),
            SettingsActionListener(this, 0)::invoke,
        )
        return true
    }
}
