// Stand-in for Mozilla Android Components support-base observers (mozilla.components.support.base.observer):
// Observable and ObserverRegistry, a list of observers that really registers, pauses with a
// lifecycle or a view, and notifies.
package mozilla.components.support.base.observer

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

interface Observable<T> {
    fun register(observer: T)

    /** Registers [observer] while [owner] is at least started (or for its whole life when [autoPause] is false); unregisters when it is destroyed. */
    fun register(observer: T, owner: LifecycleOwner, autoPause: Boolean = false)

    /** Registers [observer] while [view] is attached to a window. */
    fun register(observer: T, view: View) {
        if (view.isAttachedToWindow) register(observer)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = register(observer)
            override fun onViewDetachedFromWindow(v: View) {
                unregister(observer)
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }

    fun unregister(observer: T)

    fun unregisterObservers()

    fun notifyObservers(block: T.() -> Unit)
}

open class ObserverRegistry<T> : Observable<T> {
    private val observers = CopyOnWriteArrayList<T>()
    private val paused = CopyOnWriteArrayList<T>()
    private val lifecycleObservers = HashMap<T, DefaultLifecycleObserver>()
    private val ownerOf = HashMap<T, LifecycleOwner>()

    override fun register(observer: T) {
        observers.addIfAbsent(observer)
    }

    override fun register(observer: T, owner: LifecycleOwner, autoPause: Boolean) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        register(observer)
        if (autoPause && !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) pauseObserver(observer)
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                if (autoPause) resumeObserver(observer)
            }

            override fun onStop(owner: LifecycleOwner) {
                if (autoPause) pauseObserver(observer)
            }

            override fun onDestroy(owner: LifecycleOwner) = unregister(observer)
        }
        lifecycleObservers[observer] = lifecycleObserver
        ownerOf[observer] = owner
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun unregister(observer: T) {
        observers.remove(observer)
        paused.remove(observer)
        val lifecycleObserver = lifecycleObservers.remove(observer)
        val owner = ownerOf.remove(observer)
        if (lifecycleObserver != null && owner != null) owner.lifecycle.removeObserver(lifecycleObserver)
    }

    override fun unregisterObservers() {
        for (observer in observers + paused) unregister(observer)
    }

    override fun notifyObservers(block: T.() -> Unit) {
        for (observer in observers) {
            if (observer !in paused) observer.block()
        }
    }

    fun pauseObserver(observer: T) {
        if (observer in observers) paused.addIfAbsent(observer)
    }

    fun resumeObserver(observer: T) {
        paused.remove(observer)
    }

    fun isObserved() = observers.any { it !in paused }
}
