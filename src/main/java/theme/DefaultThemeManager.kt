package theme

import android.app.Activity
import android.content.res.Configuration
import androidx.core.view.WindowCompat
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode

/**
 * Follows the browsing mode: private mode and night mode get light status bar icons.
 */
class DefaultThemeManager(var currentTheme: BrowsingMode) {

    fun applyStatusBarTheme(activity: Activity) {
        val night = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = !night && currentTheme != BrowsingMode.Private
    }
}
