package com.talvono.browser.oversea.settings

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.getAppPreferences

/**
 * The home page settings screen. Its shortcut-lines entry shows the stored number of lines;
 * refreshSettings reads it back after a choice was written.
 */
class HomeSettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_home_screen, rootKey)
        refreshSettings()
    }

    fun refreshSettings() {
        val lines = findPreference<Preference>(getString(R.string.pref_key_show_shortcuts_lines)) ?: return
        lines.summary = requireContext().getAppPreferences().showShortcutsLines.toString()
    }
}
