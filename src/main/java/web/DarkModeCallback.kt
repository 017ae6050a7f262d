package web

import android.webkit.ValueCallback
import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat

/**
 * Receives the page's answer to CSS.supports('(prefers-color-scheme: dark)'): a page that has its
 * own dark theme keeps it, any other page is darkened by the WebView.
 */
class DarkModeCallback(private val settings: WebSettings) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        @Suppress("DEPRECATION")
        WebSettingsCompat.setForceDarkStrategy(
            settings,
            if (value == "true") WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
            else WebSettingsCompat.DARK_STRATEGY_USER_AGENT_DARKENING_ONLY
        )
    }
}
