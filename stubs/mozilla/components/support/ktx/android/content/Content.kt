// Stand-in for Mozilla Android Components support-ktx content helpers
// (mozilla.components.support.ktx.android.content): getColorFromAttr, PreferencesHolder and its
// SharedPreferences-backed property delegates. Java sees them in ContextKt, the real file's class.
@file:JvmName("ContextKt")

package mozilla.components.support.ktx.android.content

import android.content.Context
import android.content.SharedPreferences
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    // If the attribute holds a literal color rather than a color resource, this stub returns the
    // raw data; the library looks up only the resource id, so the same call fails there.
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

interface PreferencesHolder {
    val preferences: SharedPreferences
}

private class PreferenceDelegate<T>(
    private val key: String,
    private val default: T,
    private val get: SharedPreferences.(String, T) -> T,
    private val put: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor,
) : ReadWriteProperty<PreferencesHolder, T> {
    override fun getValue(thisRef: PreferencesHolder, property: KProperty<*>): T = thisRef.preferences.get(key, default)
    override fun setValue(thisRef: PreferencesHolder, property: KProperty<*>, value: T) {
        thisRef.preferences.edit().put(key, value).apply()
    }
}

fun booleanPreference(key: String, default: Boolean): ReadWriteProperty<PreferencesHolder, Boolean> =
    PreferenceDelegate(key, default, { k, d -> getBoolean(k, d) }, { k, v -> putBoolean(k, v) })

fun intPreference(key: String, default: Int): ReadWriteProperty<PreferencesHolder, Int> =
    PreferenceDelegate(key, default, { k, d -> getInt(k, d) }, { k, v -> putInt(k, v) })

fun longPreference(key: String, default: Long): ReadWriteProperty<PreferencesHolder, Long> =
    PreferenceDelegate(key, default, { k, d -> getLong(k, d) }, { k, v -> putLong(k, v) })

fun floatPreference(key: String, default: Float): ReadWriteProperty<PreferencesHolder, Float> =
    PreferenceDelegate(key, default, { k, d -> getFloat(k, d) }, { k, v -> putFloat(k, v) })

fun stringPreference(key: String, default: String): ReadWriteProperty<PreferencesHolder, String> =
    PreferenceDelegate(key, default, { k, d -> getString(k, d) ?: d }, { k, v -> putString(k, v) })

fun stringSetPreference(key: String, default: Set<String>): ReadWriteProperty<PreferencesHolder, Set<String>> =
    PreferenceDelegate(key, default, { k, d -> getStringSet(k, d) ?: d }, { k, v -> putStringSet(k, v) })
