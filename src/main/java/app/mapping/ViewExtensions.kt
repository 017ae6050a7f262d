/*
 * Gives each view one shared attach listener, kept in its tags under a fixed key and registered on
 * first use.
 */
package app.mapping

import android.view.View

internal fun View.getAttachListener(): ViewAttachListener {
    return getTag(ATTACH_LISTENER_KEY) as? ViewAttachListener ?: run {
        // Rechecked under the lock so concurrent callers add only one listener.
        synchronized(this) {
            getTag(ATTACH_LISTENER_KEY) as? ViewAttachListener ?: run {
                ViewAttachListener(this).also { value ->
                    addOnAttachStateChangeListener(value)
                    setTag(ATTACH_LISTENER_KEY, value)
                }
            }
        }
    }
}

private const val ATTACH_LISTENER_KEY = 2131296596
