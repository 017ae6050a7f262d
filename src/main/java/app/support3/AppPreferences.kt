/*
 * Gives typed, persistent app settings backed by one private SharedPreferences file. Each property
 * is a delegate from the mozilla PreferencesHolder helpers: reading returns the stored value or
 * the given default, and assigning writes the new value to the file. Keys are either fixed strings
 * or resolved from string resources through getPreferenceKey. The shortcut-limit and
 * agreement-version defaults come from constants that are set in static init blocks before they
 * are read here.
 */
package app.support3

import android.content.Context
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.ext.getPreferenceKey
import mozilla.components.support.ktx.android.content.PreferencesHolder
import mozilla.components.support.ktx.android.content.booleanPreference
import mozilla.components.support.ktx.android.content.floatPreference
import mozilla.components.support.ktx.android.content.intPreference
import mozilla.components.support.ktx.android.content.longPreference
import mozilla.components.support.ktx.android.content.stringPreference

/**
 * The file is opened by name with MODE_PRIVATE, so instances built from different contexts read
 * and write the same stored values.
 */
class AppPreferences(context: Context) : PreferencesHolder {
    override val preferences = context.getSharedPreferences("browser_preferences", Context.MODE_PRIVATE)

    var lastClipboardContent by stringPreference("pref_key_last_clipboard_content", "")
    var shouldTextOnly by booleanPreference("pref_key_should_text_only", false)
    var shouldUserAgentDesktop by booleanPreference("pref_key_should_user_agent_desktop", false)
    /** The page text size chosen on the font size screen (1 is 100%). */
    var fontSizeFactor by floatPreference("pref_key_font_size_factor", 1f)
    /**
     * Defaults to the companion's DEFAULT_SHORTCUTS_MAX_LIMIT, which the companion init sets to 10
     * before any instance exists, so an unset limit reads as 10.
     */
    var shortcutsMaxLimit by intPreference("pref_key_shortcuts_max_limit", DEFAULT_SHORTCUTS_MAX_LIMIT)
    var shouldShowDefaultShortcuts by booleanPreference("pref_key_should_show_default_shortcuts", true)
    /**
     * The key comes from a string resource, so it matches any other code that resolves the same
     * resource with getPreferenceKey; while unset it reads 2.
     */
    var showShortcutsLines by intPreference(context.getPreferenceKey(R.string.pref_key_show_shortcuts_lines), 2)
    var showNews by booleanPreference(context.getPreferenceKey(R.string.pref_key_show_news), true)
    var lastPageIsWeb by booleanPreference("pref_key_last_page_is_web", false)
    var showNotification by booleanPreference(context.getPreferenceKey(R.string.pref_key_show_notification), true)
    var personalizedService by booleanPreference(context.getPreferenceKey(R.string.pref_key_personalized_service), true)
    var personalizedAdvertising by booleanPreference(context.getPreferenceKey(R.string.pref_key_personalized_advertising), true)
    /**
     * This date and the other date properties below read 0L until they are first written.
     */
    var lastShowSetDefaultBrowserFromHomeDialogDate by longPreference("pref_key_last_show_set_default_browser_from_home_dialog_date", 0L)
    var newUserShowSetDefaultBrowserDialog by booleanPreference("pref_key_new_user_show_set_default_browser_dialog", true)
    var lastShowAddWidgetsToDesktopDialogDate by longPreference("pref_key_last_show_add_widgets_to_desktop_dialog_date", 0L)
    var lastViewWeatherDetailDate by longPreference("pref_key_last_view_weather_detail_date", 0L)
    var lastOpenSearchDialogDate by longPreference("pref_key_last_open_search_dialog_date", 0L)
    var lastShowSetDefaultBrowserDialogDate by longPreference("pref_key_last_show_set_default_browser_dialog_date", 0L)
    var shouldShowBookmarksRedDot by booleanPreference("pref_key_should_show_bookmarks_red_dot", false)
    var lastShowPostNotificationsPermissionDialogDate by longPreference("pref_key_last_show_post_notifications_permission_dialog_date", 0L)
    var lastShowHomeBottomBarGameDate by longPreference("pref_key_last_show_home_bottom_bar_game_date", 0L)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this check runs
     * after the delegates above are created and before the ones below.
     */
    init {
        AppGlobals.checkInitialized()
    }

    var privacyPolicyUrl by stringPreference("pref_key_privacy_policy_url", "https://cdn.browser.example/web/privacy/v1/en/privacy.html")

    init {
        AppGlobals.checkInitialized()
    }

    var userAgreementUrl by stringPreference("pref_key_user_agreement_url", "https://cdn.browser.example/web/useragreement/v1/en/useragreement.html")
    /**
     * Defaults to PackageChecker.AGREEMENT_VERSION, which is 1; building this delegate first loads
     * that object and runs its init block.
     */
    var agreementVersion by intPreference("pref_key_agreement_version", PackageChecker.AGREEMENT_VERSION)
    var shouldShowDownloadsRedDot by booleanPreference("pref_key_should_show_downloads_red_dot", false)
    var currentWallpaperId by stringPreference("pref_key_current_wallpaper_id", "")
    var adFreeWallpaperIds by stringPreference("pref_key_ad_free_wallpaper_ids", "")
    var lastShowWallpaperDialogDate by longPreference("pref_key_last_show_wallpaper_dialog_date", 0L)
    var lastShowAiNotificationDate by longPreference("pref_key_last_show_ai_notification_date", 0L)
    var aiHomeBottomBarGuideShowed by booleanPreference("pref_key_ai_home_bottom_bar_guide_showed", false)

    /**
     * The companion is initialized with the class itself, so its check runs and the limit is set
     * before the shortcutsMaxLimit delegate reads it.
     */
    companion object {
        @JvmField
        val DEFAULT_SHORTCUTS_MAX_LIMIT: Int

        init {
            AppGlobals.checkInitialized()
            DEFAULT_SHORTCUTS_MAX_LIMIT = 10
        }
    }
}
