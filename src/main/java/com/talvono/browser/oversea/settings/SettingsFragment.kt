/*
 * Builds the settings list from an XML resource and routes each tapped entry by comparing its key
 * with string resources; a key that matches none falls through to the preference framework. The
 * desktop-mode summary comes from one stored flag, and that flag is read both when the screen is
 * created and on each later refreshSettings call. The same flag picks which row of the
 * desktop-mode dialog starts out selected.
 */
package com.talvono.browser.oversea.settings

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.settings.ActionSettingsToDeleteBrowsingData
import app.settings.SettingsActionListener
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import ext.showToolbar
import com.talvono.browser.oversea.components.dialog.CommonMenuItemDialog
import com.talvono.browser.oversea.ext.getAppPreferences
import com.talvono.browser.oversea.utils.ColorSchemeUtils

/**
 * The settings screen (nav action action_global_settings_fragment). Each entry opens the screen,
 * dialog or system page that the code names for it; the desktop-mode entry shows the stored
 * choice, and refreshSettings reads it back after SettingsActionListener (kind 1) wrote a choice.
 */
class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The resource must be loaded before findPreference below, which finds nothing until it
        // is.
        setPreferencesFromResource(R.xml.settings_screen, rootKey)
        // The about entry is titled as AboutFragment's toolbar is.
        findPreference<Preference>(getString(R.string.pref_key_about))?.title =
            getString(R.string.settings_about_2, getString(R.string.app_name))
        // This runs at creation, so the entry shows the stored choice before any dialog is opened.
        refreshSettings()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only at creation, so the settings title comes back each
        // time this screen returns to the front.
        showToolbar(getString(R.string.menu_settings))
    }

    fun refreshSettings() {
        // The early return turns this into a no-op when the XML holds no such key, so it can be
        // called at any time after the screen is set up.
        val desktopMode = findPreference<Preference>("pref_key_should_user_agent_desktop") ?: return
        desktopMode.summary = getString(
            if (requireContext().getAppPreferences().shouldUserAgentDesktop) {
                R.string.preferences_browser_mode_desktop
            } else {
                R.string.preferences_browser_mode_phone
            }
        )
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val navController = NavHostFragment.findNavController(this)
        // Keys are resolved from string resources on each click, so this needs an attached
        // fragment; the first branch whose key matches wins.
        when (preference.key) {
            getString(R.string.pref_key_home_settings) -> navController.navigate(R.id.homeSettingsFragment)
            getString(R.string.pref_key_theme) -> ColorSchemeUtils.showSelectThemeDialog(requireContext(), null)
            // Position 0 is phone, 1 desktop, as SettingsActionListener kind 1 reads them.
            "pref_key_should_user_agent_desktop" -> CommonMenuItemDialog.showDesktopModeDialog(
                requireContext(),
                if (requireContext().getAppPreferences().shouldUserAgentDesktop) 1 else 0,
                SettingsActionListener(this, 1)::invoke,
            )
            getString(R.string.pref_key_news_settings) -> navController.navigate(R.id.action_global_newsSettingFragment)
            getString(R.string.pref_key_privacy_security) -> navController.navigate(R.id.privacySecurityFragment)
            getString(R.string.pref_key_delete_browsing_data) -> navController.navigate(ActionSettingsToDeleteBrowsingData())
            // The safe cast means nothing happens when the host activity is not a HomeActivity.
            getString(R.string.pref_key_set_default_browser) -> (activity as? HomeActivity)?.openSetDefaultBrowserOption()
            getString(R.string.pref_key_about) -> navController.navigate(R.id.aboutFragment)
            else -> return super.onPreferenceTreeClick(preference)
        }
        // Returning true marks the click as handled. Only the else branch hands the click to the
        // framework.
        return true
    }
}
