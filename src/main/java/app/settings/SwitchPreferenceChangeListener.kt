/*
 * Preference change listener that writes the new boolean value under the preference's own key into
 * either the incognito store or the normal store, chosen once by the constructor flag.
 */
package app.settings

import androidx.core.content.edit
import androidx.preference.Preference
import app.preferences.PreferenceStore
import app.utils.ContextStringHelper
import java.io.Serializable

open class SwitchPreferenceChangeListener(val incognito: Boolean) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(
        preference: Preference,
        serializable: Any,
    ): Boolean {
        // A value that is not a Boolean returns false, which tells the preference framework to
        // reject the change, and nothing is written.
        val value = serializable as? Boolean ?: return false
        val store: PreferenceStore = if (incognito) {
            ContextStringHelper.incognitoStore(preference.context)
        } else {
            ContextStringHelper.normalStore(preference.context)
        }
        store.sharedPreferences().edit {
            putBoolean(preference.key, value)
        }
        // Returning true lets the preference keep the new value in its own state as well.
        return true
    }
}
