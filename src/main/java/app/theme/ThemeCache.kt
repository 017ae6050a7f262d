package app.theme

import app.browser.callbacks.UiProviderFactory
import app.helpers.ProvidableLocal

object ThemeCache {
    /**
     * Built once on first use of this object and shared by all callers.
     */
    val cache = ProvidableLocal(UiProviderFactory(6))
}
