/*
 * Builds the privacy and security settings screen from an XML resource. The personalized-service
 * and personalized-advertising switches each get a change handler and start from the value stored
 * in the app preferences. Cookie management and the privacy options form get click handlers. The
 * form entry is only enabled when the consent manager reports that privacy options are required.
 * The toolbar title is set again on every resume.
 */
package com.talvono.browser.oversea.settings

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import app.consent.ConsentManager.Companion.instance as consentManager
import com.talvono.browser.oversea.ext.ContextStringHelper.getPreferences as getAppPreferences
import ext.showToolbar as setTitle
import app.settings.PrivacyChangeHandler
import app.settings.TrackingChangeHandler
import app.settings.findRequiredPreference

class PrivacySecurityFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.oversea_privacy_security, rootKey)
        // The handler is set before isChecked, but assigning isChecked in code does not go through
        // the change listener, so loading the stored value does not trigger the handler.
        findRequiredPreference<SwitchPreferenceCompat>(R.string.pref_key_personalized_service).apply {
            onPreferenceChangeListener = PrivacyChangeHandler(this, this@PrivacySecurityFragment)
            isChecked = getAppPreferences(context).personalizedService
        }
        findRequiredPreference<SwitchPreferenceCompat>(R.string.pref_key_personalized_advertising).apply {
            onPreferenceChangeListener = TrackingChangeHandler(this, this@PrivacySecurityFragment)
            isChecked = getAppPreferences(context).personalizedAdvertising
        }
        findRequiredPreference<Preference>(R.string.pref_key_manage_cookie).apply {
            onPreferenceClickListener = manageCookieClick(this, this@PrivacySecurityFragment)
        }
        findRequiredPreference<Preference>(R.string.pref_key_show_privacy_options_form).apply {
            AppGlobals.initialized
            // A null consent manager leaves the entry disabled. The check runs once, when the
            // screen is created, and is not repeated on resume.
            isEnabled = consentManager?.isPrivacyOptionsRequired(requireActivity()) ?: false
        }
        findRequiredPreference<Preference>(R.string.pref_key_show_privacy_options_form).apply {
            onPreferenceClickListener = privacyOptionsClick(this@PrivacySecurityFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Setting the title on each resume puts it back after returning from a sub-screen that
        // changed the toolbar.
        setTitle(getString(R.string.preferences_privacy_security))
    }
}
