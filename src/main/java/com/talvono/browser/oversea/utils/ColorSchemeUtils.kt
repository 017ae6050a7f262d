/*
 * Chooses between light and dark web content from the stored theme flags and the system night
 * mode. When the user picks a theme from the dialog, it keeps those flags, the AppCompat night
 * mode and the engine's preferred color scheme in step.
 */
package com.talvono.browser.oversea.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import mozilla.components.concept.engine.mediaquery.PreferredColorScheme as ColorScheme
import com.talvono.browser.oversea.components.dialog.CommonMenuItemDialog
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.ext.settings

object ColorSchemeUtils {

    fun getColorScheme(context: Context): ColorScheme {
        // Reads the device-wide configuration rather than the context's, so an app-level
        // night-mode override does not change this check.
        val isDarkModeSystem =
            (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // Parsed as dark || (!light && systemNight): the dark flag wins and the light flag blocks
        // the system setting. For example, both flags false with system night on gives Dark.
        return if (context.settings().shouldUseDarkTheme || !context.settings().shouldUseLightTheme && isDarkModeSystem) {
            ColorScheme.Dark
        } else {
            ColorScheme.Light
        }
    }

    fun applyColorScheme(context: Context, integer: Int?, onApplied: (() -> Unit)?) {
        // A null mode or an already active one returns early, so the engine setting and the
        // callback are left untouched.
        if (integer == null || AppCompatDelegate.getDefaultNightMode() == integer) return
        AppCompatDelegate.setDefaultNightMode(integer)
        context.components.core.engine.settings.preferredColorScheme = getColorScheme(context)
        onApplied?.invoke()
    }

    fun showSelectThemeDialog(context: Context, onChanged: (() -> Unit)?) {
        // Rows 0, 1 and 2 stand for light, dark and the automatic mode, and the choice is mapped
        // back in the same order below.
        val selectedIndex = when {
            context.settings().shouldUseLightTheme -> 0
            context.settings().shouldUseDarkTheme -> 1
            else -> 2
        }
        CommonMenuItemDialog.showSelectThemeDialog(
            context = context,
            selectedIndex = selectedIndex,
            onPositiveClick = { _, i, _ ->
                // Clear every theme flag before setting the chosen one
                context.settings().shouldUseLightTheme = false
                context.settings().shouldUseDarkTheme = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    context.settings().shouldFollowDeviceTheme = false
                } else {
                    context.settings().shouldUseAutoBatteryTheme = false
                }
                val nightMode = when (i) {
                    0 -> {
                        context.settings().shouldUseLightTheme = true
                        AppCompatDelegate.MODE_NIGHT_NO
                    }
                    1 -> {
                        context.settings().shouldUseDarkTheme = true
                        AppCompatDelegate.MODE_NIGHT_YES
                    }
                    2 -> {
                        // Before Android P, the automatic row follows battery saver instead of the
                        // system setting.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            context.settings().shouldFollowDeviceTheme = true
                            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                        } else {
                            context.settings().shouldUseAutoBatteryTheme = true
                            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                        }
                    }
                    else -> null
                }
                applyColorScheme(context, nightMode, onChanged)
            }
        )
    }
}
