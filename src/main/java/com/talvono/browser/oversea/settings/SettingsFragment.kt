package com.talvono.browser.oversea.settings

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.getAppPreferences

/**
 * The settings screen (nav action action_global_settings_fragment). Its desktop-mode entry shows
 * the stored choice; refreshSettings reads it back after a choice was written.
 */
class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_screen, rootKey)
        refreshSettings()
    }

    fun refreshSettings() {
        val desktopMode = findPreference<Preference>("pref_key_should_user_agent_desktop") ?: return
        desktopMode.summary = if (requireContext().getAppPreferences().shouldUserAgentDesktop) "On" else "Off"
    }
}
