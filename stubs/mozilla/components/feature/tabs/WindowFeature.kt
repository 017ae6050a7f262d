// Stand-in for Mozilla Android Components feature-tabs WindowFeature (mozilla.components.feature.tabs):
// a page's request for a new window opens as a new selected tab beside the page's tab, in the same
// mode, showing the window's engine session.
package mozilla.components.feature.tabs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.mapNotNull
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.engine.EngineObserver
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.window.WindowRequest
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.base.feature.LifecycleAwareFeature
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifChanged

class WindowFeature(private val store: BrowserStore, private val tabsUseCases: TabsUseCases) : LifecycleAwareFeature {
    private var scope: CoroutineScope? = null

    override fun start() {
        scope = store.flowScoped { flow ->
            flow.mapNotNull { state -> state.tabs.firstOrNull { it.content.windowRequest != null } }
                .ifChanged { it.content.windowRequest }
                .collect { tab ->
                    val request = tab.content.windowRequest ?: return@collect
                    store.dispatch(ContentAction.ConsumeWindowRequestAction(tab.id))
                    // A page closing its window closes its tab; the opener (its parent) shows again.
                    if (request.type == WindowRequest.Type.CLOSE) return@collect tabsUseCases.removeTab(tab.id)
                    val session = request.prepare()
                    val id = tabsUseCases.addTab(
                        request.url, selectTab = true, startLoading = false, parentId = tab.id,
                        engineSession = session, private = tab.content.private,
                    )
                    // The window's session reports its page to the new tab.
                    session.register(EngineObserver(id, store))
                    request.start()
                }
        }
    }

    override fun stop() {
        scope?.cancel()
    }
}
