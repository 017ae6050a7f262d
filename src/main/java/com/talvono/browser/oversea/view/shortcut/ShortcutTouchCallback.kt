/*
 * Drives drag-only reordering for an ItemTouchHelper by handing each decision to a lambda.
 * positionMapper supplies the drag direction flags for each adapter position, and canDrop answers
 * each proposed move. onDragEnd runs once the dragged view is released and reset.
 */
package com.talvono.browser.oversea.view.shortcut

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ShortcutTouchCallback(
    val positionMapper: (Int) -> Int,
    val canDrop: (Int, Int) -> Boolean,
    val onDragEnd: () -> Unit
) : ItemTouchHelper.Callback() {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        return canDrop(from, to)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        val dragFlags = positionMapper(position)
        // Swipe flags are always 0, and a mapper that returns 0 makes that item undraggable.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        onDragEnd()
    }
}
