// Stand-in for Mozilla Android Components lib-state extensions (mozilla.components.lib.state.ext):
// flow, flowScoped, consumeFrom, consumeFlow tying a Store's states to a lifecycle.
package mozilla.components.lib.state.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import mozilla.components.lib.state.Action
import mozilla.components.lib.state.State
import mozilla.components.lib.state.Store

/** States of [this] store as a flow, first the current one; with an [owner], only while it is at least started. */
fun <S : State, A : Action> Store<S, A>.flow(owner: LifecycleOwner? = null): Flow<S> = callbackFlow {
    val subscription = observeManually { trySend(it) }
    trySend(state)
    awaitClose { subscription.unsubscribe() }
}.let { f ->
    if (owner == null) f else kotlinx.coroutines.flow.flow {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return@flow
        f.collect { if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) emit(it) }
    }
}

fun <S : State, A : Action> Store<S, A>.flowScoped(
    owner: LifecycleOwner? = null,
    block: suspend (Flow<S>) -> Unit,
): CoroutineScope = MainScope().apply {
    launch { block(flow(owner)) }
    owner?.lifecycle?.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) { this@apply.cancel() }
    })
}

fun <S : State, A : Action> Store<S, A>.channel(owner: LifecycleOwner) = flow(owner)

fun <S : State, A : Action> Fragment.consumeFrom(store: Store<S, A>, block: (S) -> Unit) {
    val owner = this
    lifecycleScope.launch { store.flow(owner).collect { block(it) } }
}

fun <S : State, A : Action> View.consumeFrom(
    store: Store<S, A>,
    owner: LifecycleOwner,
    block: (S) -> Unit,
) {
    owner.lifecycleScope.launch { store.flow(owner).collect { block(it) } }
}

fun <S : State, A : Action> Fragment.consumeFlow(
    from: Store<S, A>,
    owner: LifecycleOwner? = this,
    block: suspend (Flow<S>) -> Unit,
) {
    val fragment = this
    (owner ?: fragment).lifecycleScope.launch(Dispatchers.Main) { block(from.flow(owner)) }
}
