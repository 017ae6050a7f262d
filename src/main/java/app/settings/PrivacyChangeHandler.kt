/*
 * Handles the privacy switch. Turning it on saves the setting at once, while turning it off waits
 * for a confirmation dialog. Returning false for the off case keeps the switch checked, and the
 * dialog's callbacks then set the saved value and the checked state themselves.
 */
package app.settings

import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.dialogs.ConfirmDialog
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.settings.PrivacySecurityFragment
import com.talvono.browser.oversea.ext.settings
import java.io.Serializable

class PrivacyChangeHandler(
    private val preference: SwitchPreferenceCompat,
    private val fragment: PrivacySecurityFragment
): SwitchPreferenceChangeListener(false) {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        if (newValue is Boolean) {
            if (newValue) {
                this.preference.context.settings.setPrivacyEnabled(true)
                // Returning true lets the preference take and show the new checked state.
                return true
            } else {
                val switchPreference = this.preference
                val context = fragment.requireContext()
                // Setting isChecked from code does not call this listener again, so confirming
                // cannot loop back here.
                val onConfirm = {
                    fragment.requireContext().settings.setPrivacyEnabled(false)
                    switchPreference.isChecked = false
                }
                val onCancel = {
                    switchPreference.isChecked = true
                }
                // Disabling is only applied after the user confirms it in the dialog
                ConfirmDialog(context).showIfAlive {
                    setHeadingText(R.string.turn_off_personalization_confirm_dialog_title)
                    setMessageText(R.string.turn_off_personalization_confirm_dialog_content)
                    this.onConfirm = onConfirm; this.onCancel = onCancel
                }
            }
        }
        // Non-Boolean values and the off case end here, leaving the switch unchanged until the
        // dialog gets an answer.
        return false
    }
}
