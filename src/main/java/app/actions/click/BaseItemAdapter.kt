/*
 * Keeps a mutable item list that backs a RecyclerView and binds each position through a
 * BaseItemViewHolder cast to VH. It can also wire a click on each row. RecyclerView calls the
 * payload overload of onBindViewHolder, which attaches the click handler and then chooses a full
 * or partial bind. removeItem and replaceItems edit the list and then send the matching change
 * notifications.
 */
package app.actions.click

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base RecyclerView Adapter implementation that simplifies usage by adopting the view holder pattern
 * and providing support for a item click listener.
 */
abstract class BaseItemAdapter<T, VH : BaseItemViewHolder<T>>(items: MutableList<T>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var recyclerView: RecyclerView? = null

    /**
     * A null constructor list is replaced by a new empty ArrayList; a non-null list is kept as the
     * same object, so outside edits to it show up here.
     */
    @JvmField val items: MutableList<T> = items ?: ArrayList()

    @JvmField var itemClickListener: ((View, Int, T) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    fun requireContext(): Context {
        // This only works after onAttachedToRecyclerView has stored the view; before that it
        // throws IllegalStateException.
        val recyclerView = recyclerView ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")
        return recyclerView.context
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VH).bind(items[position])
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val viewHolder = holder as VH
        val item = items[position]
        // The click handler is set only while a listener is present.
        itemClickListener?.let {
            viewHolder.itemView.setOnClickListener(ActionClickListener(this, viewHolder, item, 0))
        }
        // Empty payloads mean a full bind; otherwise only the payload changes are applied to the
        // item.
        if (payloads.isEmpty()) {
            viewHolder.bind(items[position])
        } else {
            viewHolder.bindPayloads(item, payloads)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun removeItem(position: Int) {
        if (position >= items.size || position < 0) return
        items.removeAt(position)
        notifyItemRemoved(position)
        // Rows after the removed one shift up, so they are rebound: with 5 items, removing
        // position 1 leaves 4 and rebinds positions 1 to 3.
        notifyItemRangeChanged(position, items.size - position)
    }

    fun replaceItems(items: Collection<T>) {
        this.items.clear()
        if (items.isNotEmpty()) {
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }
}
