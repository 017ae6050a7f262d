// Stand-in for Mozilla Android Components lib-state extensions (mozilla.components.lib.state.ext):
// flow, flowScoped, consumeFrom, consumeFlow tying a Store's states to a lifecycle.
package mozilla.components.lib.state.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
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

/**
 * States of [this] store as a flow, first the current one; with an [owner], only while it is at
 * least started: each start hands on the state of that moment (as the library's subscription
 * resumes), and the flow ends when the owner is destroyed.
 */
fun <S : State, A : Action> Store<S, A>.flow(owner: LifecycleOwner? = null): Flow<S> = callbackFlow {
    var active = owner == null
    val subscription = observeManually { if (active) trySend(it) }
    val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> { active = true; trySend(state) }
            Lifecycle.Event.ON_STOP -> active = false
            Lifecycle.Event.ON_DESTROY -> close()
            else -> Unit
        }
    }
    when {
        owner == null -> trySend(state)
        owner.lifecycle.currentState == Lifecycle.State.DESTROYED -> close()
        else -> owner.lifecycle.addObserver(observer)
    }
    awaitClose { subscription.unsubscribe(); owner?.lifecycle?.removeObserver(observer) }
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
