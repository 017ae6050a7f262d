/*
 * Provides a property delegate that reads and writes one key in the private preferences file
 * "overseas_statistics_cfg". On a read, the runtime type of the default value picks the getter; on
 * a write, the runtime type of the value picks the putter. Nothing is cached except the
 * preferences handle, so every get or set goes straight to SharedPreferences.
 */
package com.tallalix.statistic.service

import android.content.Context
import android.content.SharedPreferences
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.net.URLEncoder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class SharedPref<T>(
    private val context: Context,
    private val key: String,
    private val defaultValue: T
) : ReadWriteProperty<Any?, T> {

    /**
     * The preferences file is opened on the first get or set, not when the delegate is
     * constructed.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("overseas_statistics_cfg", Context.MODE_PRIVATE)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return findPreference(key, defaultValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putPreference(key, value)
    }

    private fun findPreference(name: String, default: T): T = with(prefs) {
        // The branch is chosen from the default, not from what is stored; for example, a default
        // of 0L reads with getLong. A null default or an unsupported type throws
        // IllegalArgumentException.
        val res: Any? = when (default) {
            is Long -> getLong(name, default)
            is String -> getString(name, default)
            is Int -> getInt(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> throw IllegalArgumentException("This type can not be saved")
        }
        // The cast is unchecked because T is erased, but each branch already returns the same type
        // as the default.
        return res as T
    }

    /**
     * Each set opens its own editor, and apply() after the when block writes the change
     * asynchronously.
     */
    private fun putPreference(name: String, value: T) = with(prefs.edit()) {
        when (value) {
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> {
                // Other types are stored as a URL-encoded serialized string
                val arrayOutputStream = ByteArrayOutputStream()
                val outputStream = ObjectOutputStream(arrayOutputStream)
                outputStream.writeObject(value)
                // ISO-8859-1 maps each byte to one char, so the serialized bytes survive as text
                // before URL-encoding.
                val serializeStr = URLEncoder.encode(arrayOutputStream.toString("ISO-8859-1"), "UTF-8")
                outputStream.close()
                arrayOutputStream.close()
                putString(name, serializeStr)
            }
        }
    }.apply()
}
