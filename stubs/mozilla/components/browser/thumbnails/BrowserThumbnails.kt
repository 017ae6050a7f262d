// Stand-in for Mozilla Android Components browser-thumbnails (mozilla.components.browser.thumbnails):
// captures the selected tab's EngineView into a thumbnail when a page has finished loading.
package mozilla.components.browser.thumbnails

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineView
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.base.feature.LifecycleAwareFeature
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifChanged

class BrowserThumbnails(
    private val context: Context,
    private val engineView: EngineView,
    private val store: BrowserStore,
) : LifecycleAwareFeature {
    private var scope: CoroutineScope? = null

    override fun start() {
        scope = store.flowScoped { flow ->
            flow.map { it.selectedTab }
                .ifChanged { tab -> tab?.let { Triple(it.id, it.content.loading, it.content.url) } }
                .collect { tab -> if (tab != null && !tab.content.loading && tab.content.progress >= 100) requestScreenshot() }
        }
    }

    /**
     * The library skips the capture when the device is low on memory; this stub always captures,
     * and its context goes unused.
     */
    fun requestScreenshot() {
        val tabId = store.state.selectedTabId ?: return
        engineView.captureThumbnail { bitmap ->
            bitmap?.let { store.dispatch(ContentAction.UpdateThumbnailAction(tabId, it)) }
        }
    }

    override fun stop() { scope?.cancel() }
}
