package provider

import android.content.Context
import com.talvono.browser.oversea.ext.components
import mozilla.components.browser.state.store.BrowserStore

/** The application's one browser store, reached from any context. */
object BrowserStoreProvider {
    fun get(context: Context): BrowserStore = context.components.core.store
}
