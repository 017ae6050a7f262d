// Stand-in for Mozilla Android Components feature-session SessionFeature (mozilla.components.feature.session):
// renders the engine session of the tab [tabId] (or the selected tab) into an EngineView, asking the
// store to create that session when the tab has none yet; back goes back in the tab's history.
package mozilla.components.feature.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.map
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.EngineView
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.base.feature.LifecycleAwareFeature
import mozilla.components.support.base.feature.UserInteractionHandler
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifChanged

class SessionFeature(
    private val store: BrowserStore,
    private val goBackUseCase: SessionUseCases.GoBackUseCase,
    private val engineView: EngineView,
    private val tabId: String? = null,
) : LifecycleAwareFeature, UserInteractionHandler {
    private var scope: CoroutineScope? = null
    private var rendered: EngineSession? = null

    override fun start() {
        // When no tab matches, this stub returns at once and the last rendered session stays in
        // the EngineView, while the library's presenter releases the EngineView in that case.
        scope = store.flowScoped { flow ->
            flow.map { it.findTabOrCustomTabOrSelectedTab(tabId) }
                .ifChanged { tab -> tab?.let { it.id to it.engineState.engineSession } }
                .collect { tab ->
                    if (tab == null) return@collect
                    val session = tab.engineState.engineSession
                    if (session == null) {
                        store.dispatch(EngineAction.CreateEngineSessionAction(tab.id))
                    } else if (session !== rendered) {
                        engineView.render(session)
                        rendered = session
                    }
                }
        }
    }

    override fun onBackPressed(): Boolean {
        val tab = store.state.findTabOrCustomTabOrSelectedTab(tabId) ?: return false
        if (!tab.content.canGoBack) return false
        goBackUseCase(tab.id)
        return true
    }

    override fun stop() {
        scope?.cancel()
    }

    fun release() {
        engineView.release()
        rendered = null
    }
}
