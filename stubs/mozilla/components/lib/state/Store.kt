// Stand-in for Mozilla Android Components lib-state (mozilla.components.lib.state): Action, State,
// Reducer, Middleware, MiddlewareContext and Store, a store that reduces dispatched actions into new state.
package mozilla.components.lib.state

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

interface Action
interface State

typealias Reducer<S, A> = (S, A) -> S
typealias Observer<S> = (S) -> Unit
typealias Middleware<S, A> = (context: MiddlewareContext<S, A>, next: (A) -> Unit, action: A) -> Unit

interface MiddlewareContext<S : State, A : Action> {
    val state: S
    fun dispatch(action: A)
    val store: Store<S, A>
}

/** Store under its minified name, as the app's reducer link reads it: d its current state, c its subscriptions. */
abstract class a_2<S : State, A : Action> {
    abstract var d: S
    abstract val c: Collection<Store.Subscription<S, A>>
}

open class Store<S : State, A : Action>(
    initialState: S,
    private val reducer: Reducer<S, A>,
    middleware: List<Middleware<S, A>> = emptyList(),
    @Suppress("UNUSED_PARAMETER") threadNamePrefix: String? = null,
) : a_2<S, A>() {
    private val lock = Any()
    /** Names the threads that this store's work runs on after the prefix. */
    @JvmField val threadFactory = java.util.concurrent.ThreadFactory { r -> Thread(r, "${threadNamePrefix ?: ""}-Store") }
    private val subscriptions = java.util.concurrent.CopyOnWriteArraySet<Subscription<S, A>>()
    private val middlewareList = middleware
    @Volatile private var currentState: S = initialState

    val state: S get() = currentState

    fun dispatch(action: A): Job {
        val context = object : MiddlewareContext<S, A> {
            override val state: S get() = currentState
            override fun dispatch(action: A) { this@Store.dispatch(action) }
            override val store: Store<S, A> get() = this@Store
        }
        val chain = middlewareList.reversed().fold({ a: A -> reduce(a) }) { next, mw -> { a: A -> mw(context, next, a) } }
        chain(action)
        return CompletableDeferred(Unit)
    }

    private fun reduce(action: A) {
        val newState: S
        synchronized(lock) {
            val old = currentState
            newState = reducer(old, action)
            if (newState == old) return
            currentState = newState
        }
        subscriptions.forEach { if (it.d) it.observer(newState) }
    }

    fun observeManually(observer: Observer<S>): Subscription<S, A> {
        val subscription = Subscription(observer, this)
        subscriptions.add(subscription)
        return subscription
    }

    internal fun removeSubscription(subscription: Subscription<S, A>) { subscriptions.remove(subscription) }

    class Subscription<S : State, A : Action> internal constructor(
        internal val observer: Observer<S>,
        private val store: Store<S, A>,
    ) {
        var binding: Binding? = null
        fun resume() { observer(store.state) }
        fun unsubscribe() { store.removeSubscription(this); binding?.unbind() }
        interface Binding { fun unbind() }

        /** The observer (a) and whether it is handed new states (d), under their minified names. */
        val a: Observer<S> get() = observer
        @Volatile var d: Boolean = true
    }

    override var d: S
        get() = currentState
        set(value) { currentState = value }
    override val c: Collection<Subscription<S, A>> get() = subscriptions
}
