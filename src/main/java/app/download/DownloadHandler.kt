package app.download

import android.content.Context
import android.content.res.Resources
import android.util.LruCache
import app.callbacks.ConfigLambda
import app.dispatch2.ActionDispatcher
import collection.listeners.ItemListener
import com.talvono.browser.oversea.library.downloads.DownloadAction
import com.talvono.browser.oversea.library.downloads.DownloadStore
import env.Environment
import factory.ObjectFactory
import interaction.Interactor
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Which methods work depends on what listener holds: item callbacks need a DownloadStore,
 * construct needs a Constructor, and any other type throws ClassCastException.
 */
class DownloadHandler : ObjectFactory, ItemListener<String>, Interactor {
    @JvmField
    val listener: Any?

    constructor(listener: Any?) {
        this.listener = listener
    }

    /**
     * Only listener is stored; the other arguments are not kept.
     */
    constructor(
        environment: Environment,
        resources: Resources,
        config: ConfigLambda,
        action: ActionLambda,
        dispatcher: ActionDispatcher,
        listener: Function1<*, *>,
    ) {
        this.listener = listener
        resources.getString(2131952744)
        resources.getString(2131952745)
        resources.getString(2131952746)
        resources.getString(2131952743)
        resources.getString(2131952742)
    }

    constructor(kind: Int) {
        // Kind 5 holds a flag, every other kind holds a small cache.
        listener = when (kind) {
            5 -> AtomicBoolean(false)
            else -> LruCache<Any, Any>(25)
        }
    }

    override fun onItemInserted(t: String) {
        (listener as DownloadStore).store.dispatch(DownloadAction.ItemInserted(t))
    }

    /**
     * Removal goes to openItem with a null second argument, not to a store action.
     */
    override fun onItemRemoved(t: String) {
        (listener as DownloadStore).openItem.invoke(t, null)
    }

    /**
     * Requires listener to be a Constructor that takes no arguments.
     */
    override fun construct(): Any? {
        val constructor = listener as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            // Passes on the exception thrown inside the constructor, not the reflection wrapper
            // around it.
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            // Access failures surface as AssertionError, not RuntimeException, so callers catching
            // RuntimeException will not catch them.
            throw AssertionError(e)
        }
    }

    override fun onItemUpdated(t: String) {
        (listener as DownloadStore).store.dispatch(DownloadAction.ItemUpdated(t))
    }

    /**
     * Does nothing when the store has no itemContextAction.
     */
    fun onItemContextAction(context: Context?, extra: String?, id: String) {
        (listener as DownloadStore).itemContextAction?.invoke(context, extra, id)
    }
}
