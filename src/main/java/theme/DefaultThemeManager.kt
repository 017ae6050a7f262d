package theme

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import androidx.core.view.WindowCompat
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode

/**
 * Follows the browsing mode: private mode and night mode get a dark status bar with light icons,
 * the day's normal mode a white one with dark icons.
 */
class DefaultThemeManager(var currentTheme: BrowsingMode) {

    fun applyStatusBarTheme(activity: Activity) {
        val night = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val light = !night && currentTheme != BrowsingMode.Private
        @Suppress("DEPRECATION")
        activity.window.statusBarColor = if (light) Color.WHITE else Color.parseColor("#121212")
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = light
    }
}
