// Stand-in for Tencent MMKV, whose native store does not load on the JVM: each MMKV id is the
// SharedPreferences file of that name of the application last given to initialize (on a device the
// process's one application; under the tests each test's new one, also for handles kept from an
// earlier test). Only the members the program calls.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val id: String) : SharedPreferences {
    private val prefs: SharedPreferences get() = context!!.getSharedPreferences(id, Context.MODE_PRIVATE)

    fun decodeString(key: String): String? = prefs.getString(key, null)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    override fun getAll(): MutableMap<String, *> = prefs.all
    override fun getString(key: String?, defValue: String?): String? = prefs.getString(key, defValue)
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? = prefs.getStringSet(key, defValues)
    override fun getInt(key: String?, defValue: Int): Int = prefs.getInt(key, defValue)
    override fun getLong(key: String?, defValue: Long): Long = prefs.getLong(key, defValue)
    override fun getFloat(key: String?, defValue: Float): Float = prefs.getFloat(key, defValue)
    override fun getBoolean(key: String?, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)
    override fun contains(key: String?): Boolean = prefs.contains(key)
    override fun edit(): SharedPreferences.Editor = prefs.edit()
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        prefs.registerOnSharedPreferenceChangeListener(listener)
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        prefs.unregisterOnSharedPreferenceChangeListener(listener)

    companion object {
        private var context: Context? = null

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext
            return context.filesDir.path + "/mmkv"
        }

        @JvmStatic
        fun mmkvWithID(id: String): MMKV =
            MMKV(id).also { checkNotNull(context) { "You should Call MMKV.initialize() first." } }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")
    }
}
