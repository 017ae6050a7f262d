// Stand-in for Mozilla Android Components lib-state AbstractBinding
// (mozilla.components.lib.state.helpers): a feature that collects a store's states while started.
package mozilla.components.lib.state.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import mozilla.components.lib.state.Action
import mozilla.components.lib.state.State
import mozilla.components.lib.state.Store
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.base.feature.LifecycleAwareFeature

abstract class AbstractBinding<in S : State>(private val store: Store<S, out Action>) : LifecycleAwareFeature {
    private var scope: CoroutineScope? = null

    @Suppress("UNCHECKED_CAST")
    override fun start() {
        scope = (store as Store<S, Action>).flowScoped { flow -> onState(flow) }
    }

    abstract suspend fun onState(flow: Flow<S>)

    override fun stop() { scope?.cancel(); scope = null }
}
