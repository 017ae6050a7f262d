package ext

import android.content.Context
import app.support3.GleanMetricsRegistry
import com.talvono.browser.oversea.ext.settings

/** The app's context helpers as its Java code calls them. */
object ContextExtensions {
    /** The browser's settings, held by the application's components. */
    @JvmStatic
    fun getSettings(context: Context): GleanMetricsRegistry = context.settings()
}
