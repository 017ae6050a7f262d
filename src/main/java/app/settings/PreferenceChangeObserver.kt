/*
 * Forwards SharedPreferences changes to a PreferenceChangeLambda while a lifecycle owner is
 * between onCreate and onDestroy. Registration and removal follow those two lifecycle events.
 */
package app.settings

import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.browser.callbacks3.PreferenceChangeLambda

class PreferenceChangeObserver(
    private val sharedPreferences: SharedPreferences,
    private val callback: PreferenceChangeLambda
) : SharedPreferences.OnSharedPreferenceChangeListener, DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        sharedPreferences?: return
        // A change that arrives with a null key is dropped, as is one with null preferences, so
        // the callback always gets both values.
        key?: return
        callback.invoke(sharedPreferences, key)
    }
}
