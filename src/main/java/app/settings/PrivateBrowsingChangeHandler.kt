/*
 * Reacts to the private browsing switch by adding or clearing FLAG_SECURE on the host window, the
 * flag that blocks screenshots and screen recording. The return value is then left to the
 * superclass.
 */
package app.settings

import android.view.WindowManager
import androidx.preference.Preference
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.settings.PrivateBrowsingFragment
import java.io.Serializable

class PrivateBrowsingChangeHandler(
    private val fragment: PrivateBrowsingFragment
): SwitchPreferenceChangeListener(false) {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val activity = fragment.activity as? HomeActivity
        // If the host is not a HomeActivity, the mode is null and the flag is cleared.
        val browsingMode = activity?.browsingModeManager?.mode
        // Block screenshots only while in private mode and the option gets turned off
        if (browsingMode != null && browsingMode.isPrivate && newValue == false) {
            fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        return super.onPreferenceChange(preference, newValue)
    }
}
