package app.utils

import android.content.Context
import app.preferences.PreferenceStore
import com.talvono.browser.oversea.ext.settings

/** The stores that settings switches write into: the browser settings, or a separate private one. */
object ContextStringHelper {
    /** The browser settings file ("browser_settings"), which the settings screens read back. */
    @JvmStatic
    fun normalStore(context: Context): PreferenceStore = PreferenceStore(context.settings().preferences)

    /** A file of its own for values set while browsing privately. */
    @JvmStatic
    fun incognitoStore(context: Context): PreferenceStore =
        PreferenceStore(context.getSharedPreferences("browser_settings_private", Context.MODE_PRIVATE))
}
