// Stand-in for Mozilla Android Components feature-contextmenu ContextMenuFeature
// (mozilla.components.feature.contextmenu): when a long press on the page of tab [tabId] (or of the
// selected tab) leaves a hit result in the store, a menu of the candidates that show for it opens
// over the engine view; a chosen entry acts on the tab and the hit result, and the hit result is
// consumed however the menu closes.
package mozilla.components.feature.contextmenu

import android.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.map
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineView
import mozilla.components.concept.engine.HitResult
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.base.feature.LifecycleAwareFeature
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifChanged

class ContextMenuFeature(
    private val store: BrowserStore,
    private val candidates: List<ContextMenuCandidate>,
    private val engineView: EngineView,
    private val useCases: ContextMenuUseCases,
    private val tabId: String? = null,
) : LifecycleAwareFeature {
    private var scope: CoroutineScope? = null
    private var menu: AlertDialog? = null

    override fun start() {
        scope = store.flowScoped { flow ->
            flow.map { it.findTabOrCustomTabOrSelectedTab(tabId) }
                .ifChanged { it?.content?.hitResult }
                .collect { tab -> tab?.content?.hitResult?.let { show(tab.id, it) } }
        }
    }

    override fun stop() {
        scope?.cancel()
        menu?.dismiss()
    }

    private fun show(tabId: String, hitResult: HitResult) {
        val tab = store.state.findTabOrCustomTabOrSelectedTab(tabId) ?: return
        val shown = candidates.filter { it.showFor(tab, hitResult) }
        if (shown.isEmpty()) return useCases.consumeHitResult(tabId)
        menu?.dismiss()
        menu = AlertDialog.Builder(engineView.asView().context)
            .setTitle(hitResult.src)
            .setItems(shown.map { it.label }.toTypedArray()) { _, which -> shown[which].action(tab, hitResult) }
            .setOnDismissListener { useCases.consumeHitResult(tabId) }
            .show()
    }
}
