/*
 * Builds the private browsing settings screen from an XML resource and wires up three entries. The
 * delete-on-quit entry is either disabled or given a click callback, depending on package and
 * feature checks. The locked-private-browsing switch starts from the value in the settings
 * registry. The authentication switch only gets a change handler. The toolbar title is set again
 * on each resume.
 */
package com.talvono.browser.oversea.settings

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import callbacks.ClickCallback
import com.talvono.browser.oversea.R
import app.support3.PackageChecker
import com.talvono.browser.oversea.ext.settings as getRegistry
import ext.showToolbar as setTitle
import features.FeatureChecker
import app.settings.PrivateBrowsingChangeHandler
import app.settings.SwitchPreferenceChangeListener
import app.settings.findRequiredPreference

class PrivateBrowsingFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.oversea_private_browsing, rootKey)
        findRequiredPreference<Preference>(R.string.pref_key_delete_browsing_data_on_quit).apply {
            // When the package is restricted or the feature is unsupported, the entry stays greyed
            // out and never gets a click callback.
            if (PackageChecker.isRestricted(requireContext()) || !FeatureChecker.isSupported(context)) {
                isEnabled = false
            } else {
                onPreferenceClickListener = ClickCallback(this@PrivateBrowsingFragment, 7)
            }
        }
        findRequiredPreference<SwitchPreferenceCompat>(R.string.pref_key_enable_private_browsing_locked).apply {
            onPreferenceChangeListener = SwitchPreferenceChangeListener(false)
            // isChecked is filled from the registry so the switch reflects the stored value rather
            // than only the preference's default.
            isChecked = context.getRegistry().enablePrivateBrowsingLocked
        }
        findRequiredPreference<SwitchPreferenceCompat>(R.string.pref_key_private_browsing_mode_auth).apply {
            // No isChecked is assigned here, so this switch shows whatever state the preference
            // framework itself holds for its key.
            onPreferenceChangeListener = PrivateBrowsingChangeHandler(fragment = this@PrivateBrowsingFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        setTitle(getString(R.string.preferences_private_browsing))
    }
}
