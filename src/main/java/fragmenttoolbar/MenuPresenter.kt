package fragmenttoolbar

import android.view.View
import com.talvono.browser.oversea.components.toolbar.InvalidatingCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.mapNotNull
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifAnyChanged

/**
 * Keeps the toolbar's menu actions in step with the tab [sessionId] (or the selected tab): while
 * started, a change of its navigation, loading, private or desktop state invalidates the toolbar's
 * actions; when the toolbar leaves the window its menu is closed.
 */
class MenuPresenter(
    val toolbar: BrowserToolbar,
    val store: BrowserStore,
    val sessionId: String? = null,
) : View.OnAttachStateChangeListener {
    var scope: CoroutineScope? = null

    fun start() {
        // Added once however often it restarts; it outlives stop(), so a later detach still closes
        // the menu.
        toolbar.removeOnAttachStateChangeListener(this)
        toolbar.addOnAttachStateChangeListener(this)
        scope = store.flowScoped(null) { flow ->
            flow.mapNotNull { state -> state.findTabOrCustomTabOrSelectedTab(sessionId) }
                .ifAnyChanged {
                    arrayOf(
                        it.content.canGoBack,
                        it.content.canGoForward,
                        it.content.loading,
                        it.content.private,
                        it.content.desktopMode,
                    )
                }.collect(InvalidatingCollector(this))
        }
    }

    fun stop() {
        scope?.cancel()
    }

    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) {
        toolbar.onStop()
    }
}
