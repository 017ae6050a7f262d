package app.support3

import android.content.Context
import mozilla.components.support.ktx.android.content.PreferencesHolder
import mozilla.components.support.ktx.android.content.booleanPreference

/**
 * The browser's settings, read from and written to the private "browser_settings" file on each
 * property access.
 */
class GleanMetricsRegistry(val context: Context) : PreferencesHolder {
    override val preferences = context.getSharedPreferences("browser_settings", Context.MODE_PRIVATE)

    var closeTabsAfterOneDay by booleanPreference("pref_key_close_tabs_after_one_day", false)
    var closeTabsAfterOneWeek by booleanPreference("pref_key_close_tabs_after_one_week", false)
    var closeTabsAfterOneMonth by booleanPreference("pref_key_close_tabs_after_one_month", false)
}
