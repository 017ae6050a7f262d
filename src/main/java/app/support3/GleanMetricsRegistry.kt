package app.support3

import android.content.Context
import com.talvono.browser.oversea.ext.getAppPreferences
import com.talvono.browser.oversea.settings.PhoneFeature
import mozilla.components.feature.sitepermissions.SitePermissionsRules
import mozilla.components.support.ktx.android.content.PreferencesHolder
import mozilla.components.support.ktx.android.content.booleanPreference
import mozilla.components.support.ktx.android.content.intPreference
import mozilla.components.support.ktx.android.content.longPreference

/**
 * The browser's settings, read from and written to the private "browser_settings" file on each
 * property access.
 */
class GleanMetricsRegistry(val context: Context) : PreferencesHolder {
    override val preferences = context.getSharedPreferences("browser_settings", Context.MODE_PRIVATE)

    var closeTabsAfterOneDay by booleanPreference("pref_key_close_tabs_after_one_day", false)
    var closeTabsAfterOneWeek by booleanPreference("pref_key_close_tabs_after_one_week", false)
    var closeTabsAfterOneMonth by booleanPreference("pref_key_close_tabs_after_one_month", false)
    var homeReset by booleanPreference("homeReset", false)
    // The home's prompt dates and first-prompt flag are the app preferences' values under these names.
    var isFirstDefaultBrowserPrompt: Boolean
        get() = context.getAppPreferences().newUserShowSetDefaultBrowserDialog
        set(value) { context.getAppPreferences().newUserShowSetDefaultBrowserDialog = value }
    var lastDefaultBrowserPromptTime: Long
        get() = context.getAppPreferences().lastShowSetDefaultBrowserFromHomeDialogDate
        set(value) { context.getAppPreferences().lastShowSetDefaultBrowserFromHomeDialogDate = value }
    var lastDefaultBrowserSearchPromptTime by longPreference("lastDefaultBrowserSearchPromptTime", 0L)
    var lastWallpaperDialogTime: Long
        get() = context.getAppPreferences().lastShowWallpaperDialogDate
        set(value) { context.getAppPreferences().lastShowWallpaperDialogDate = value }
    var lastNotificationPromptTime: Long
        get() = context.getAppPreferences().lastShowPostNotificationsPermissionDialogDate
        set(value) { context.getAppPreferences().lastShowPostNotificationsPermissionDialogDate = value }
    var selectedThemeId by intPreference("selectedThemeId", 0)
    var aiGuideShown by booleanPreference("aiGuideShown", false)
    /** The home page's news feed switch: the app preferences' showNews, read by HomeFragment under this name. */
    var isNewsEnabled: Boolean
        get() = context.getAppPreferences().showNews
        set(value) { context.getAppPreferences().showNews = value }
    var lastGameClickTime by longPreference("lastGameClickTime", 0L)
    var lastWeatherRefreshTime by longPreference("lastWeatherRefreshTime", 0L)
    /** Whether the home's header collapses as the news feed is scrolled up (HomeParentView), as its nested scrolling means. */
    var isScrollEnabled by booleanPreference("isScrollEnabled", true)

    /** The theme chosen in the night-mode list: light, dark, or (when neither) the device's. */
    var shouldUseLightTheme by booleanPreference("pref_key_light_theme", false)
    var shouldUseDarkTheme by booleanPreference("pref_key_dark_theme", false)
    var shouldFollowDeviceTheme by booleanPreference("pref_key_follow_device_theme", false)
    var shouldUseAutoBatteryTheme by booleanPreference("pref_key_auto_battery_theme", false)

    /** Whether the home menu still shows its setting toggle; a tap on it turns this off. */
    var shouldShowToggleSetting by booleanPreference("pref_key_should_show_toggle_setting", true)

    /** Two switches read by the app's merged lambdas (ActivityFinisher, AsyncLoader case 0). */
    var optionEnabled by booleanPreference("optionEnabled", false)
    var featureEnabled by booleanPreference("featureEnabled", false)

    fun isLightTheme(): Boolean = shouldUseLightTheme

    fun isDarkTheme(): Boolean = shouldUseDarkTheme

    /** The site permission rules from each phone feature's stored action. */
    fun getRules(): SitePermissionsRules = PhoneFeature.rulesFrom(this)

    fun setPermission(feature: PhoneFeature, action: SitePermissionsRules.Action) {
        preferences.edit().putString(feature.preferenceKey, action.name).apply()
    }

    companion object
}
