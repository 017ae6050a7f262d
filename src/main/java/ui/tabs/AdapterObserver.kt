/*
 * Runs the callback once, on the adapter's first item-range insertion, and then unregisters its
 * observer.
 */
package ui.tabs

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.Adapter<*>.observeFirstInsert(callback: () -> Unit) {
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            callback()
            // After this, later inserts run nothing.
            this@observeFirstInsert.unregisterAdapterDataObserver(this)
        }
    })
}
