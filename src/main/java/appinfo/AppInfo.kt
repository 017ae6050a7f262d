package appinfo

import android.content.Context

/** Facts about the installed app package. */
object AppInfo {
    /** The installed version name, or "" when the package manager has none. */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
