package prefs

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.ext.settings
import mozilla.components.concept.engine.mediaquery.PreferredColorScheme

/**
 * Applies the theme picked in the night-mode list (0 light, 1 dark, 2 the device's), stores it
 * in the settings, hands the engine the matching colour scheme and then calls [listener].
 */
class NightModeCallback(
    private val context: Context,
    private val listener: (() -> Unit)?,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val settings = context.settings()
        settings.shouldUseLightTheme = false
        settings.shouldUseDarkTheme = false
        settings.shouldFollowDeviceTheme = false
        settings.shouldUseAutoBatteryTheme = false
        val nightMode = when (index) {
            0 -> {
                settings.shouldUseLightTheme = true
                AppCompatDelegate.MODE_NIGHT_NO
            }
            1 -> {
                settings.shouldUseDarkTheme = true
                AppCompatDelegate.MODE_NIGHT_YES
            }
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                settings.shouldFollowDeviceTheme = true
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            } else {
                settings.shouldUseAutoBatteryTheme = true
                AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
            }
        }
        // An unchanged mode leaves the engine and the listener alone.
        if (AppCompatDelegate.getDefaultNightMode() == nightMode) return
        AppCompatDelegate.setDefaultNightMode(nightMode)
        context.components.core.engine.settings.preferredColorScheme = when (index) {
            0 -> PreferredColorScheme.Light
            1 -> PreferredColorScheme.Dark
            else -> PreferredColorScheme.System
        }
        listener?.invoke()
    }
}
