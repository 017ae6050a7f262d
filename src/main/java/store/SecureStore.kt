package store

import android.content.Context
import android.provider.Settings

/** Ids kept in the system's secure settings, shared by the preinstalled apps. */
object SecureStore {
    /** The secure setting [key], or null when unset or unreadable. */
    fun getString(context: Context, key: String): String? = try {
        Settings.Secure.getString(context.contentResolver, key)
    } catch (e: Exception) {
        null
    }

    /** The stored fid, "" when none. */
    fun getFid(context: Context): String = getString(context, "fid") ?: ""
}
