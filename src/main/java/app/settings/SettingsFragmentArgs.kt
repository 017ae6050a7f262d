/*
 * Navigation arguments that carry an optional preference key to scroll to, read from a Bundle
 * under "preference_to_scroll_to".
 */
package app.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class SettingsFragmentArgs(
    val preferenceToScrollTo: String? = null
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
            // The class loader is set before any value is read.
            bundle.classLoader = SettingsFragmentArgs::class.java.classLoader
            val __preferenceToScrollTo : String?
            if (bundle.containsKey("preference_to_scroll_to")) {
                __preferenceToScrollTo = bundle.getString("preference_to_scroll_to")
            } else {
                __preferenceToScrollTo = null
            }
            return SettingsFragmentArgs(__preferenceToScrollTo)
        }
    }
}
