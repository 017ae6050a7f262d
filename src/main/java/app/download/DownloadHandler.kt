/*
 * One class fills several roles over a single untyped listener field. As a Gson ObjectConstructor,
 * it treats listener as a reflective Constructor. As an item listener and interactor, it treats
 * listener as a DownloadStore. The kind constructor fills listener with a flag or a cache instead.
 * Each method casts listener to the type it needs, so calling a method that does not match the
 * constructor used throws ClassCastException.
 */
package app.download

import android.content.Context
import android.content.res.Resources
import android.util.LruCache
import collection.listeners.ItemListener
import com.talvono.browser.oversea.library.downloads.DownloadFragmentAction
import com.talvono.browser.oversea.library.downloads.DownloadStore
import env.Environment
import com.google.gson.internal.ObjectConstructor as ObjectFactory
import interaction.Interactor
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicBoolean

class DownloadHandler : ObjectFactory<Any?>, ItemListener<String>, Interactor {
    @JvmField
    val listener: Any?

    val itemController: Any? get() = listener
    /**
     * The cast runs on every read.
     */
    val controller: DownloadStore get() = listener as DownloadStore

    constructor(listener: Any?) {
        this.listener = listener
    }

    constructor(
        environment: Environment,
        resources: Resources,
        config: Function1<*, *>,
        action: Function0<*>,
        dispatcher: Function1<*, *>,
        listener: Function1<*, *>,
    ) {
        this.listener = listener
        resources.getString(2131952744)
        resources.getString(2131952745)
        resources.getString(2131952746)
        resources.getString(2131952743)
        resources.getString(2131952742)
    }

    /**
     * Any kind other than 5, including negative ones, yields an LruCache capped at 25 entries,
     * which drops the least recently used entry once it is full.
     */
    constructor(kind: Int) {
        // Kind 5 holds a flag, every other kind holds a small cache.
        listener = when (kind) {
            5 -> AtomicBoolean(false)
            else -> LruCache<Any, Any>(25)
        }
    }

    /**
     * Adding an id dispatches Select; onUpdated dispatches Deselect for the same id.
     */
    override fun onAdded(t: String) {
        (listener as DownloadStore).store.dispatch(DownloadFragmentAction.Select(t))
    }

    /**
     * Opens the item through openItem, passing null as the second argument.
     */
    override fun onRemoved(t: String) {
        (listener as DownloadStore).openItem.invoke(t, null)
    }

    /**
     * Calls the constructor with no arguments. InstantiationException is wrapped in a
     * RuntimeException. InvocationTargetException is also wrapped, but with the exception the
     * constructor itself threw as the cause. IllegalAccessException becomes an AssertionError.
     */
    override fun construct(): Any? {
        val constructor = listener as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun onUpdated(t: String) {
        (listener as DownloadStore).store.dispatch(DownloadFragmentAction.Deselect(t))
    }

    fun sendAction(context: Context?, action: String?, id: String) = onItemContextAction(context, action, id)

    /**
     * itemContextAction is nullable, so when it is unset the call does nothing.
     */
    fun onItemContextAction(context: Context?, extra: String?, id: String) {
        (listener as DownloadStore).itemContextAction?.invoke(context, extra, id)
    }
}
