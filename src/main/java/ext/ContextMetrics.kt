package ext

import android.content.Context
import app.support3.GleanMetricsRegistry
import com.talvono.browser.oversea.ext.settings

/** The browser's settings registry (the same one [settings] gives), as a property. */
val Context.metrics: GleanMetricsRegistry
    get() = settings()
