package app.preferences

import android.content.SharedPreferences

/** The preferences file a settings switch writes its value into. */
class PreferenceStore(private val preferences: SharedPreferences) {
    fun sharedPreferences(): SharedPreferences = preferences
}
