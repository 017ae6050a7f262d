/*
 * Turns ItemTouchHelper drag events into two caller-supplied lambdas. One maps an adapter position
 * to the allowed drag directions. The other applies a move between two positions and reports
 * whether it happened. Swiping is switched off, so only vertical or other drags the caller permits
 * can occur.
 */
package com.talvono.browser.oversea.home.news

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemMoveCallback(
    private val movementFlags: ((Int) -> Int),
    private val onMove: ((Int, Int) -> Boolean)
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        // Passing 0 as the swipe flags disables swiping for every row, which is why onSwiped can
        // stay empty.
        return makeMovementFlags(movementFlags.invoke(position), 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        // Returning true tells ItemTouchHelper the move was applied. Returning false leaves the
        // dragged row at its current slot.
        return onMove.invoke(fromPosition, toPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }


    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
    }


}
