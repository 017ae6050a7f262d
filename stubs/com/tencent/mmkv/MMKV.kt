// Stand-in for Tencent MMKV, whose native store does not load on the JVM: each MMKV id is the
// application's SharedPreferences file of that name. Only the members the program calls.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) : SharedPreferences by prefs {
    fun decodeString(key: String): String? = prefs.getString(key, null)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    companion object {
        private var context: Context? = null

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext
            return context.filesDir.path + "/mmkv"
        }

        @JvmStatic
        fun mmkvWithID(id: String): MMKV = MMKV(
            (context ?: throw IllegalStateException("You should Call MMKV.initialize() first."))
                .getSharedPreferences(id, Context.MODE_PRIVATE)
        )

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")
    }
}
