package app.ui.frame

import android.content.Context
import android.content.pm.ApplicationInfo

/** Device checks of the statistics module. */
object DeviceUtils {
    /**
     * True when the app is installed as a system (preinstalled) app. Such installs wait two minutes
     * after boot before reporting and start the activation report.
     */
    fun isEnabled(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0

    /** True when ids are kept in the app's own preferences rather than the secure store. */
    fun useLocalPrefs(context: Context): Boolean = !isEnabled(context)
}
