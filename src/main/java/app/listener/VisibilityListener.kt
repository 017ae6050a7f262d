/*
 * Declares a visibility-change callback and a setter that takes another listener.
 */
package app.listener

interface VisibilityListener {
    fun setObserver(observer: VisibilityListener)
    fun onVisibilityChanged(v: Boolean)
}
