/*
 * Forwards a view's window attach and detach events to its stored disposable and sets isAttached
 * on attach. While no disposable is stored, neither event does anything and isAttached stays
 * unchanged.
 */
package app.mapping

import android.view.View
import kotlinx.coroutines.Job

internal class ViewAttachListener(val view: View) : View.OnAttachStateChangeListener {
    var viewTarget: ViewTarget? = null
    var job: Job? = null
    var disposable: coil3.request.a_2? = null
    var isAttached: Boolean = false

    override fun onViewAttachedToWindow(view: View) {
        disposable?.also { value ->
            isAttached = true
            // Re-run the pending request now that the view is attached.
            value.a.c(value.b)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        disposable?.a()
    }
}
