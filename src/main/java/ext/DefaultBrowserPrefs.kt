package ext

import android.content.Context
import app.support3.GleanMetricsRegistry
import com.talvono.browser.oversea.ext.settings

/** When the app last asked the user to make it the default browser. */
class DefaultBrowserPrefs(private val settings: GleanMetricsRegistry) {
    fun setLastPromptTime(timeMillis: Long) {
        settings.lastDefaultBrowserPromptTime = timeMillis
    }
}

fun Context.defaultBrowserPrefs(): DefaultBrowserPrefs = DefaultBrowserPrefs(settings())
