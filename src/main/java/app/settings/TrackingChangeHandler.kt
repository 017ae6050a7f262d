/*
 * Handles the tracking switch. Turning it on calls setTrackingEnabled(true) and accepts the
 * change, while turning it off is refused for now and sent through a confirmation dialog. The
 * dialog's confirm callback saves false and unchecks the switch, and cancel puts the check back.
 */
package app.settings

import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.dialogs.ConfirmDialog
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.settings.PrivacySecurityFragment
import com.talvono.browser.oversea.ext.settings
import java.io.Serializable

class TrackingChangeHandler(
    private val preference: SwitchPreferenceCompat,
    private val fragment: PrivacySecurityFragment
): SwitchPreferenceChangeListener(false) {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        if (newValue is Boolean) {
            if (newValue) {
                this.preference.context.settings.setTrackingEnabled(true)
                return true
            } else {
                val switchPreference = this.preference
                val context = fragment.requireContext()
                // requireContext is read again when confirming, so the fragment must still be
                // attached at that moment or it throws.
                val onConfirm = {
                    fragment.requireContext().settings.setTrackingEnabled(false)
                    switchPreference.isChecked = false
                }
                // Cancel re-checks the switch itself, because setting isChecked from code does not
                // trigger this listener.
                val onCancel = {
                    switchPreference.isChecked = true
                }
                // Disabling is only applied after the user confirms it in the dialog
                ConfirmDialog(context).showIfAlive {
                    setHeadingText(R.string.turn_off_personalized_ads_confirm_dialog_title)
                    setMessageText(R.string.turn_off_personalized_ads_confirm_dialog_content)
                    this.onConfirm = onConfirm; this.onCancel = onCancel
                }
            }
        }
        return false
    }
}
