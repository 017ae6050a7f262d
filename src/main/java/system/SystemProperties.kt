package system

import android.content.Context
import android.content.Intent

/** Reads android.os.SystemProperties (hidden API, through reflection) and the launcher. */
object SystemProperties {

    /** The system property [key], or [def] when unset or unreadable. */
    fun get(key: String, def: String): String = try {
        val cls = Class.forName("android.os.SystemProperties")
        val value = cls.getMethod("get", String::class.java, String::class.java).invoke(null, key, def) as String?
        if (value.isNullOrEmpty()) def else value
    } catch (e: Exception) {
        def
    }

    /** Vendor channel number; null when the property is unset. */
    fun getChannel(): String? = get("ro.product.channel", "").ifEmpty { null }

    /** Vendor customer number; null when the property is unset. */
    fun getCustom(): String? = get("ro.product.custom", "").ifEmpty { null }

    /** Vendor customer branch; null when the property is unset. */
    fun getBranch(): String? = get("ro.product.branch", "").ifEmpty { null }

    /** Package name of the default home app, or null when none resolves. */
    fun getLauncherPackage(context: Context): String? {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        return context.packageManager.resolveActivity(intent, 0)?.activityInfo?.packageName
    }
}
