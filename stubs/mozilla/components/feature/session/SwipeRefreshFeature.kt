// Stand-in for Mozilla Android Components feature-session SwipeRefreshFeature (mozilla.components.feature.session):
// pull to refresh over an EngineView: a pull reloads the tab [tabId] (or the selected tab), and the
// spinner stops once that tab has finished loading.
package mozilla.components.feature.session

import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.map
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineView
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.base.feature.LifecycleAwareFeature
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifChanged

class SwipeRefreshFeature(
    private val store: BrowserStore,
    private val reloadUrlUseCase: SessionUseCases.ReloadUrlUseCase,
    private val swipeRefreshLayout: SwipeRefreshLayout,
    private val tabId: String? = null,
) : LifecycleAwareFeature, SwipeRefreshLayout.OnChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener {
    private var scope: CoroutineScope? = null

    init {
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setOnChildScrollUpCallback(this)
    }

    override fun start() {
        scope = store.flowScoped { flow ->
            flow.map { it.findTabOrCustomTabOrSelectedTab(tabId) }
                .ifChanged { it?.content?.loading }
                .collect { tab -> if (tab?.content?.loading == false) swipeRefreshLayout.isRefreshing = false }
        }
    }

    override fun stop() {
        scope?.cancel()
    }

    /** The page, not the layout, takes the pull while it can still scroll up (the EngineView may sit in a container). */
    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
        val engineView = child as? EngineView ?: ((child as? ViewGroup)?.takeIf { it.childCount > 0 }?.getChildAt(0) as? EngineView)
        return engineView?.canScrollVerticallyUp() ?: child?.canScrollVertically(-1) ?: false
    }

    override fun onRefresh() {
        reloadUrlUseCase(tabId)
    }
}
